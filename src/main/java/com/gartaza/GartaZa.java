package com.gartaza;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod class.
 */
public class GartaZa implements ModInitializer {

    /**
     * Also the namespace of the reload listener id in GartaZaClient.
     */
    public static final String MOD_ID = "gartaza";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        
    }

}

// Stand-in for Fabric Loader's EnvType: the side.
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }

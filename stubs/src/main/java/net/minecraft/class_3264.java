// Stand-in for the game's resource type; field_14188 is the client resources.
package net.minecraft;

public enum class_3264 { field_14188 }

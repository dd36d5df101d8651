// Stand-in for Minecraft's PermissionSet.
package net.minecraft.server.permissions;

public enum PermissionSet {
	ALL_PERMISSIONS
}

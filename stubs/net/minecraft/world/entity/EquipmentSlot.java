/** Stand-in for Minecraft's equipment slots: the two hands and one armour slot. */
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, CHEST }

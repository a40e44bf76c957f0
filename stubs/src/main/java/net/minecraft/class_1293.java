// Stand-in for Minecraft 1.21.1: StatusEffectInstance.
package net.minecraft;

public record class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean showParticles) {

    @Override
    public String toString() { return effect.value().name() + " " + (amplifier + 1) + " for " + duration + " ticks"; }
}

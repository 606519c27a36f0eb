// Stand-in for Minecraft 1.20.1's SimpleParticleType: a particle with no options of its own.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
}

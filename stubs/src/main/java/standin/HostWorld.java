// Stand-in for the Paper server's world named world, with its spawn at 0 64 0: prints particles and fireworks.
package standin;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

final class HostWorld implements World {
    private final Console host;

    HostWorld(Console host) {
        this.host = host;
    }

    @Override
    public String getName() {
        return "world";
    }

    @Override
    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0, 0, 0);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        // The offsets and extra are ignored.
        host.out.println("particle " + particle + " x" + count + " at " + Console.at(location));
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        String at = Console.at(location);
        // Always a Firework whatever clazz asks for, so other entity classes throw
        // ClassCastException; Paper spawns the requested type.
        return clazz.cast(new Firework() {
            private HostMeta meta = new HostMeta();

            @Override
            public FireworkMeta getFireworkMeta() {
                return meta;
            }

            @Override
            public void setFireworkMeta(FireworkMeta meta) {
                this.meta = (HostMeta) meta;
            }

            @Override
            public void detonate() {
                host.out.println("firework bursts at " + at + ": power " + meta.power + " " + meta.effects);
            }
        });
    }
}

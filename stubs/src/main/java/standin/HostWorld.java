// Stand-in for the Paper server's world named world, with its spawn at 0 64 0: prints particles.
package standin;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Entity;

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
        host.out.println("particle " + particle + " x" + count + " at " + Console.at(location));
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        return clazz.cast(new HostFirework(host, location));
    }
}

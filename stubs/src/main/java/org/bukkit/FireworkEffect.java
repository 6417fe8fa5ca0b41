// Stand-in for the Paper API.
package org.bukkit;

import java.util.StringJoiner;

public final class FireworkEffect {
    public enum Type {
        BALL_LARGE
    }

    private final String description;

    private FireworkEffect(String description) {
        this.description = description;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return description;
    }

    public static final class Builder {
        private final StringJoiner description = new StringJoiner(" ");

        /**
         * Colors are dropped here and build() never fails, while Bukkit's builder keeps them and
         * throws when no color was given.
         */
        public Builder withColor(Color... colors) {
            return this;
        }

        public Builder withFade(Color... colors) {
            return this;
        }

        public Builder with(Type type) {
            description.add(type.name());
            return this;
        }

        public Builder flicker(boolean flicker) {
            if (flicker) {
                description.add("flicker");
            }
            return this;
        }

        public Builder trail(boolean trail) {
            if (trail) {
                description.add("trail");
            }
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(description.toString());
        }
    }
}

// Stand-in for the Paper API.
package org.bukkit;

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
        private Type type;
        private boolean flicker;
        private boolean trail;

        public Builder withColor(Color... colors) {
            return this;
        }

        public Builder withFade(Color... colors) {
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(type + (flicker ? " flicker" : "") + (trail ? " trail" : ""));
        }
    }
}

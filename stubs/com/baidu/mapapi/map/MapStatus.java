// Stand-in for the Baidu map SDK's MapStatus: where the map looks (target, zoom, overlook). A status built by
// the Builder carries only the fields the Builder set; an update leaves the others as they are.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float overlook;
    final boolean hasTarget;
    final boolean hasZoom;

    MapStatus(LatLng target, float zoom, float overlook, boolean hasTarget, boolean hasZoom) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
        this.hasTarget = hasTarget;
        this.hasZoom = hasZoom;
    }

    /** This status with the fields update set taken from it. */
    MapStatus updatedBy(MapStatus update) {
        return new MapStatus(update.hasTarget ? update.target : target, update.hasZoom ? update.zoom : zoom,
                overlook, true, true);
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;
        private boolean hasZoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            hasZoom = true;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, 0f, target != null, hasZoom);
        }
    }
}

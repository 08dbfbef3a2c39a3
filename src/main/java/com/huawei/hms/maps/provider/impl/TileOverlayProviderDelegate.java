/*
 * Wraps an InnerTileOverlay and forwards visibility, z-index, transparency, fade-in, cache
 * clearing and removal to it. Every method except getTileOverlay first checks for a null overlay;
 * if it is null, it logs a warning and returns false, an empty string or 0, or does nothing.
 * setTransparency also enforces the range 0 to 1 before forwarding.
 */
package com.huawei.hms.maps.provider.impl;

import com.huawei.hms.maps.InnerTileOverlay;
import com.huawei.hms.maps.utils.LogM;

public class TileOverlayProviderDelegate {
    /**
     * The overlay all calls go to. It is assigned only in the constructor and may be null.
     */
    private InnerTileOverlay tileOverlay;

    public TileOverlayProviderDelegate(InnerTileOverlay tileOverlay) {
        this.tileOverlay = tileOverlay;
    }

    /**
     * The only method without a null guard: it returns the field as it is, possibly null.
     */
    public InnerTileOverlay getTileOverlay() {
        return tileOverlay;
    }

    public void clearTileCache() {
        LogM.d("TileOverlayProviderDelegate", "clearTileCache start");
        if (tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return;
        }
        tileOverlay.clearTileCache();
    }

    public boolean isVisible() {
        if (tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return false;
        }
        return tileOverlay.isVisible();
    }

    public String getId() {
        if (tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return "";
        }
        return tileOverlay.getId();
    }

    public float getZIndex() {
        if (tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return 0;
        }
        return tileOverlay.getZIndex();
    }

    public float getTransparency() {
        if (tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return 0;
        }
        return tileOverlay.getTransparency();
    }

    public boolean isFadeIn() {
        if (tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return false;
        }
        return tileOverlay.isFadeIn();
    }

    /**
     * The delegate keeps its reference after removal, so later calls still forward to the removed
     * overlay.
     */
    public void remove() {
        LogM.d("TileOverlayProviderDelegate", "remove start");
        if (tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return;
        }
        tileOverlay.remove();
    }

    /**
     * The hash comes from the inner overlay, so delegates sharing one overlay report the same
     * value.
     */
    public int getHash() {
        if (tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return 0;
        }
        return tileOverlay.hashCode();
    }

    public void setTransparency(float transparency) {
        LogM.d("TileOverlayProviderDelegate", "setTransparency start");
        if (tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return;
        }
        // This runs after the null check, so an out-of-range value with no overlay is only logged.
        // The bounds are inclusive: 0 and 1 pass, while -0.1 and 1.01 throw.
        if (transparency < 0.0f || transparency > 1.0f) {
            throw new IllegalArgumentException("Transparency must be in the range [0..1]");
        }
        tileOverlay.setTransparency(transparency);
    }

    public void setZIndex(float zIndex) {
        if (tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return;
        }
        tileOverlay.setZIndex(zIndex);
    }

    public void setVisible(boolean visible) {
        if (tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return;
        }
        this.tileOverlay.setVisible(visible);
    }

    public void setFadeIn(boolean fadeIn) {
        if (tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return;
        }
        this.tileOverlay.setFadeIn(fadeIn);
    }
}

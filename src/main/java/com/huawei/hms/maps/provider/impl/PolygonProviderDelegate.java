/*
 * Adapts a wrapped InnerPolygon to the public map model types. Each getter and setter forwards to
 * the inner polygon. Along the way, ConvertUtil converts between LatLng and LatLng2 and between
 * PatternItem and InnerPatternItem, and ObjectWrapper wraps and unwraps tags. The wrapped polygon
 * is the delegate's only state. Every method checks it for null first: getters log a warning and
 * return a neutral value (0, false, an empty string, an empty list or a wrapped empty string), and
 * setters log and do nothing.
 */
package com.huawei.hms.maps.provider.impl;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.maps.InnerPatternItem;
import com.huawei.hms.maps.InnerPolygon;
import com.huawei.hms.maps.LatLng2;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.PatternItem;
import com.huawei.hms.maps.provider.util.ConvertUtil;
import com.huawei.hms.maps.utils.LogM;

import java.util.ArrayList;
import java.util.List;

public class PolygonProviderDelegate {
    /**
     * The polygon every method reads or writes. It is assigned only in the constructor and may be
     * null, which each method guards against before touching it.
     */
    private InnerPolygon polygon;

    /**
     * A null polygon is accepted here without complaint. Later calls then take their null branches
     * instead of failing.
     */
    public PolygonProviderDelegate(InnerPolygon mPolygon) {
        LogM.d("PolygonProviderDelegate", "PolygonImpl: ");
        this.polygon = mPolygon;
    }

    public int getStrokeColor() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return 0;
        }
        return polygon.getStrokeColor();
    }

    /**
     * Builds a fresh outer list, converting each inner hole ring to public LatLng points and
     * keeping the order. For example, a polygon with rings of 4 and 5 vertices yields a list of
     * two lists with 4 and 5 points. The return type is a raw List.
     */
    public List getHoles() {
        LogM.d("PolygonProviderDelegate", "getHoles start: ");
        List<List<LatLng>> holesList = new ArrayList<>();
        List<List<LatLng2>> holes;
        // A null polygon is replaced by an empty list, so the code below runs the same way and
        // returns an empty result.
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            holes = new ArrayList<>(0);
        } else {
            holes = polygon.getHoles();
        }
        // The size test only skips the loop; an empty holes list gives the same empty result it
        // would without it.
        if (holes.size() > 0) {
            for (List<LatLng2> hole : holes) {
                holesList.add(ConvertUtil.toLatLngs(hole));
            }
        }
        return holesList;
    }

    /**
     * String.valueOf turns whatever id type the inner polygon reports into text. A missing polygon
     * gives an empty string.
     */
    public String getId() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return "";
        }
        return String.valueOf(polygon.getId());
    }

    /**
     * Both branches feed the same conversion, so a missing polygon yields whatever ConvertUtil
     * produces for an empty list.
     */
    public List<LatLng> getPoints() {
        List<LatLng2> points;
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            points = new ArrayList<>(0);
        } else {
            points = polygon.getPoints();
        }
        return ConvertUtil.toLatLngs(points);
    }

    public int getFillColor() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return 0;
        }
        return polygon.getFillColor();
    }

    public int getFillColorMode() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return 0;
        }
        return polygon.getFillColorMode();
    }

    /**
     * As with getPoints, a missing polygon sends an empty inner pattern through the converter
     * rather than returning early.
     */
    public List<PatternItem> getStrokePattern() {
        List<InnerPatternItem> strokePattern;
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            strokePattern = new ArrayList<>(0);
        } else {
            strokePattern = polygon.getStrokePattern();
        }
        return ConvertUtil.toPatternItems(strokePattern);
    }

    public float getStrokeWidth() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return 0;
        }
        return polygon.getStrokeWidth();
    }

    /**
     * With no polygon the result wraps an empty string, not null, so a caller that unwraps it gets
     * "". Otherwise the stored tag is wrapped as it is, null included.
     */
    public IObjectWrapper getTag() {
        Object tag;
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            tag = "";
        } else {
            tag = polygon.getTag();
        }
        return ObjectWrapper.wrap(tag);
    }

    public float getZIndex() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return 0;
        }
        return polygon.getZIndex();
    }

    /**
     * Returns the inner polygon's hash, not this delegate's, so two delegates around the same
     * polygon report the same value.
     */
    public int getHash() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return 0;
        }
        return polygon.hashCode();
    }

    public boolean isVisible() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return false;
        }
        return polygon.isVisible();
    }

    public boolean isGeodesic() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return false;
        }
        return polygon.isGeodesic();
    }

    public boolean isClickable() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return false;
        }
        return polygon.isClickable();
    }

    public void setStrokeWidth(float width) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        // The null check runs before this range check. A negative width on a delegate with no
        // polygon is logged and ignored instead of throwing. Zero passes; -1 throws.
        if (width < 0) {
            throw new IllegalArgumentException("Polygon strokeWidth value is illegal ,this value must be non-negative");
        }
        polygon.setStrokeWidth(width);
    }

    public void setZIndex(float zIndex) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        this.polygon.setZIndex(zIndex);
    }

    public void setStrokeJointType(int strokeJointType) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        this.polygon.setStrokeJointType(strokeJointType);
    }

    public void setStrokeColor(int strokeColor) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        this.polygon.setStrokeColor(strokeColor);
    }

    public void setFillColor(int fillColor) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        this.polygon.setFillColor(fillColor);
    }

    public void setStrokePattern(List<PatternItem> pattern) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        // Conversion happens only after the null check, so nothing is converted when there is no
        // polygon to receive it.
        List<InnerPatternItem> innerPattern = ConvertUtil.toInnerPatternItems(pattern);
        this.polygon.setStrokePattern(innerPattern);
    }

    public void setTag(IObjectWrapper tag) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        // The wrapper is unwrapped so the inner polygon stores the plain object; getTag wraps it
        // again on the way out.
        this.polygon.setTag(ObjectWrapper.unwrap(tag));
    }

    public void setPoints(List<LatLng> points) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        List<LatLng2> latLngList = ConvertUtil.toInnerLatLngs(points);
        this.polygon.setPoints(latLngList);
    }

    public void setVisible(boolean visible) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        this.polygon.setVisible(visible);
    }

    /**
     * Replaces all holes at once with the converted rings, in the given order. Two rings of LatLng
     * give two LatLng2 lists.
     */
    public void setHoles(List holeList) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        List<List<LatLng2>> latLngList = new ArrayList<>();
        // An empty holeList skips the loop and hands the polygon an empty list, which clears its
        // holes.
        if (holeList.size() > 0) {
            // The cast is unchecked. An element that is not a List fails with ClassCastException
            // when the loop assigns it to latlngs.
            for (List latlngs : (List<List>) holeList) {
                latLngList.add(ConvertUtil.toInnerLatLngs(latlngs));
            }
        }
        this.polygon.setHoles(latLngList);
    }

    public void setGeodesic(boolean geodesic) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        this.polygon.setGeodesic(geodesic);
    }

    public void setClickable(boolean clickable) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        this.polygon.setClickable(clickable);
    }
}

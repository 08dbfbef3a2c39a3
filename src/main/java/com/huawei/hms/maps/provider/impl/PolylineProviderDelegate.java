/*
 * Adapts a wrapped InnerPolyline to the public map model types. It forwards each getter and setter
 * after converting points, patterns, tags, caps and widths. Caps are mapped both ways by pairs of
 * instanceof chains: toInnerCap hands the cases it does not handle to toInnerSquareOrCustomCap,
 * and toOuterCapFromInner hands them to toOuterCap. A custom cap carries its bitmap and an
 * optional reference width across. Stroke width is multiplied by 3 on the way in and divided by 3
 * on the way out. Every accessor except the cap converters first checks the wrapped polyline for
 * null, logging and returning a neutral value or doing nothing.
 */
package com.huawei.hms.maps.provider.impl;

import android.graphics.Bitmap;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.maps.BitmapSource;
import com.huawei.hms.maps.InnerButtCap;
import com.huawei.hms.maps.InnerCap;
import com.huawei.hms.maps.InnerCustomCap;
import com.huawei.hms.maps.InnerPatternItem;
import com.huawei.hms.maps.InnerPolyline;
import com.huawei.hms.maps.InnerRoundCap;
import com.huawei.hms.maps.InnerSquareCap;
import com.huawei.hms.maps.LatLng2;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.ButtCap;
import com.huawei.hms.maps.model.Cap;
import com.huawei.hms.maps.model.CustomCap;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.PatternItem;
import com.huawei.hms.maps.model.RoundCap;
import com.huawei.hms.maps.model.SquareCap;
import com.huawei.hms.maps.provider.util.ConvertUtil;
import com.huawei.hms.maps.utils.LogM;

import java.util.ArrayList;
import java.util.List;

public class PolylineProviderDelegate {
    /**
     * The polyline every accessor reads or writes. It is assigned only in the constructor and may
     * be null.
     */
    private InnerPolyline polyline;

    public PolylineProviderDelegate(InnerPolyline polyline) {
        LogM.d("IPolylineDelegate", "PolylineImpl: ");
        this.polyline = polyline;
    }

    /**
     * Handles butt and round caps here and passes every other cap on. A null argument fails both
     * instanceof tests and ends up as null from the second converter.
     */
    public InnerCap toInnerCap(com.huawei.hms.maps.model.Cap outerCap) {
        if (outerCap instanceof ButtCap) { //butt
            LogM.d("IPolylineDelegate", "cap is Butt ");
            return new InnerButtCap();
        } else if (outerCap instanceof RoundCap) { //circle
            LogM.d("IPolylineDelegate", "cap is RoundCap ");
            return new InnerRoundCap();
        } else {
            return toInnerSquareOrCustomCap(outerCap);
        }
    }

    /**
     * For a custom cap, the bitmap is taken out of the descriptor's wrapped object and put into a
     * BitmapSource. For example, refWidth 16 gives InnerCustomCap(source, 16), while refWidth 0
     * uses the constructor without a reference width.
     */
    public InnerCap toInnerSquareOrCustomCap(com.huawei.hms.maps.model.Cap outerCap) {
        if (outerCap instanceof SquareCap) { //square
            LogM.d("IPolylineDelegate", "cap is SquareCap ");
            return new InnerSquareCap();
        } else if (outerCap instanceof CustomCap) { //image
            LogM.d("IPolylineDelegate", "cap is Customer ");
            CustomCap customCap = (CustomCap) outerCap;
            // The descriptor's wrapped object must be a Bitmap; any other type makes this cast
            // throw ClassCastException.
            Bitmap bitmap = ((Bitmap) ObjectWrapper.unwrap(customCap.bitmapDescriptor.getObject()));
            BitmapSource bitmapSource = new BitmapSource(bitmap);
            float refWidth = customCap.refWidth;
            LogM.d("IPolylineDelegate", "refWidth is " + refWidth);
            // A reference width of exactly 0 is taken to mean it was never set.
            if (0.0F != refWidth) {
                LogM.d("IPolylineDelegate", "refWidth is set value" + refWidth);
                return new InnerCustomCap(bitmapSource, refWidth);
            } else {
                LogM.d("IPolylineDelegate", "refWidth is not set");
                return new InnerCustomCap(bitmapSource);
            }
        } else {
            // Any other cap type, and null, map to a null inner cap, which the setStartCap and
            // setEndCap callers pass straight on.
            LogM.d("IPolylineDelegate", "cap is null ");
            return null;
        }
    }

    public int getColor() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return 0;
        }
        return polyline.getColor();
    }

    public int getWidth() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return 0;
        }
        return polyline.getWidth();
    }

    /**
     * With no polyline, an empty inner pattern goes through the same conversion as a real one.
     */
    public List<PatternItem> getPattern() {
        List<InnerPatternItem> pattern;
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            pattern = new ArrayList<>(0);
        } else {
            pattern = polyline.getPattern();
        }
        return ConvertUtil.toPatternItems(pattern);
    }

    public List<LatLng> getPoints() {
        List<LatLng2> points;
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            points = new ArrayList<>(0);
        } else {
            points = polyline.getPoints();
        }
        return ConvertUtil.toLatLngs(points);
    }

    /**
     * With no polyline, the result is a butt cap rather than null. An inner cap of an unknown
     * type, or null, comes back as null from the outer converters.
     */
    public com.huawei.hms.maps.model.Cap getStartCap() {
        InnerCap startCap;
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            startCap = new InnerButtCap();
        } else {
            startCap = polyline.getStartCap();
        }
        return toOuterCapFromInner(startCap);
    }

    /**
     * With no polyline this wraps an empty string; otherwise it wraps the stored tag, which may be
     * null.
     */
    public IObjectWrapper getTag() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return ObjectWrapper.wrap("");
        }
        if (null != polyline.getTag()) {
            return ObjectWrapper.wrap(polyline.getTag());
        } else {
            return ObjectWrapper.wrap(null);
        }
    }

    /**
     * For example, a stored inner width of 15 is reported as 5.0.
     */
    public float getStrokeWidth() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return 0.0F;
        }
        // the inner polyline keeps three times the public width
        return polyline.getStrokeWidth() / 3.0F;
    }

    public float getZIndex() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return 0;
        }
        return polyline.getZIndex();
    }

    public int getHash() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return 0;
        }
        return polyline.hashCode();
    }

    public boolean isVisible() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return false;
        }
        return polyline.isVisible();
    }

    public boolean isClickable() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return false;
        }
        return polyline.isClickable();
    }

    public boolean isGeodesic() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return false;
        }
        return polyline.isGeodesic();
    }

    /**
     * The list comes back raw and untyped, exactly as the inner polyline returns it. With no
     * polyline it is a new empty list.
     */
    public List getSegments() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return new ArrayList<>(0);
        }
        return polyline.getSegments();
    }

    public boolean isSpanned() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return false;
        }
        return polyline.isSpanned();
    }

    /**
     * Mirrors toInnerCap: butt and round caps are handled here and the rest go to toOuterCap.
     */
    public com.huawei.hms.maps.model.Cap toOuterCapFromInner(InnerCap inCap) {
        if (inCap instanceof InnerButtCap) { //butt
            return new ButtCap();
        } else if (inCap instanceof InnerRoundCap) { //circle
            return new RoundCap();
        } else {
            return toOuterCap(inCap);
        }
    }

    public com.huawei.hms.maps.model.Cap toOuterCap(InnerCap inner) {
        if (inner instanceof InnerSquareCap) { //square
            return new SquareCap();
        } else if (inner instanceof InnerCustomCap) { //image
            InnerCustomCap innerCustomCap = (InnerCustomCap) inner;
            // The bitmap is put into a new BitmapDescriptor, so each call builds a new outer cap
            // object.
            Bitmap bitmap = innerCustomCap.getBitmapSource().getBitmap();
            BitmapDescriptor descriptor = new BitmapDescriptor(ObjectWrapper.wrap(bitmap));
            // A zero reference width again means unset. For example, an inner cap with refWidth 0
            // becomes CustomCap(descriptor), and one with 8 becomes CustomCap(descriptor, 8).
            if (0.0F != innerCustomCap.getRefWidth()) {
                return new CustomCap(descriptor, innerCustomCap.getRefWidth());
            } else {
                return new CustomCap(descriptor);
            }
        } else {
            return null;
        }
    }

    /**
     * Same defaults as getStartCap: a missing polyline reports a butt cap.
     */
    public com.huawei.hms.maps.model.Cap getEndCap() {
        InnerCap endCap;
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            endCap = new InnerButtCap();
        } else {
            endCap = polyline.getEndCap();
        }
        return toOuterCapFromInner(endCap);
    }

    public String getId() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return "";
        } else {
            return polyline.getId();
        }
    }

    /**
     * Whatever toInnerCap returns is stored, including null for a cap type it does not recognise.
     */
    public void setStartCap(Cap cap) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        InnerCap innerCap = toInnerCap(cap);
        this.polyline.setStartCap(innerCap);
    }

    public void setStrokeWidth(float width) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        // Scaled to match the division in getStrokeWidth. For example, width 4 is stored as 12 and
        // read back as 4.
        this.polyline.setStrokeWidth(width * 3);
    }

    /**
     * Keeps only the Integer entries, in their original order; other values and nulls are dropped
     * silently. For example, [red int, "blue", null, green int] forwards two colors.
     */
    public void setSegmentColors(List colorValues) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        List<Integer> integerList = new ArrayList<>();
        // The raw list is viewed as List<Object> so each element can be tested with instanceof
        // before unboxing.
        List<Object> testList = colorValues;
        for (Object obj : testList) {
            if (obj instanceof Integer) {
                integerList.add((int) obj);
            }
        }
        this.polyline.setSegmentColors(integerList);
    }

    public void setSpanned(boolean spanned) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        this.polyline.setSpanned(spanned);
    }

    public void setColor(int color) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        this.polyline.setColor(color);
    }

    public void setZIndex(float zIndex) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        this.polyline.setZIndex(zIndex);
    }

    public void setClickable(boolean clickable) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        this.polyline.setClickable(clickable);
    }

    public void setTag(IObjectWrapper tag) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        this.polyline.setTag(ObjectWrapper.unwrap(tag));
    }

    public void setStrokeColor(int color) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        this.polyline.setStrokeColor(color);
    }

    public void setEndCap(Cap cap) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        // Same conversion as setStartCap, so an unrecognised cap clears the end cap to null.
        InnerCap innerCap = toInnerCap(cap);
        this.polyline.setEndCap(innerCap);
    }

    public void setPoints(List<LatLng> points) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        // Points are converted only once a polyline is known to exist.
        List<LatLng2> latLngList = ConvertUtil.toInnerLatLngs(points);
        this.polyline.setPoints(latLngList);
    }

    public void setPattern(List<PatternItem> pattern) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        List<InnerPatternItem> innerPattern = ConvertUtil.toInnerPatternItems(pattern);
        this.polyline.setPattern(innerPattern);
    }

    public void setGeodesic(boolean geodesic) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        this.polyline.setGeodesic(geodesic);
    }

    public void setVisible(boolean visible) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        this.polyline.setVisible(visible);
    }
}

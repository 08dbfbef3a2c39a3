/*
 * Wraps one lane guide held by the rendering engine. The constructor copies the options into
 * fields and registers them with the controller to get an ID. Every later change is sent back by
 * pushAttributes as one JSON object carrying all current attributes. Geometry queries such as
 * turning points and fence lines go straight to the controller by that ID, and most setters skip
 * the push when the value is unchanged.
 */
package com.huawei.hms.maps;

import android.util.Pair;

import com.huawei.map.MapController;
import com.huawei.map.mapapi.model.LaneGuideOptions;
import com.huawei.map.mapapi.model.LaneSegment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路口车道特写的实现，属性变化通过渲染引擎更新
 */
public class LaneGuideImpl implements LaneGuide {
    /**
     * 为特写ID
     */
    private int guideId;

    /**
     * 是否为左侧
     */
    protected boolean isLeft = true;

    /**
     * 车道区域填充颜色
     */
    protected int fillColor = 0xff00ff00;

    /**
     * 分行车道描边颜色
     */
    protected int strokeColor = 0xff00ff00;

    protected List<List<Integer>> reuseList = new ArrayList<>();

    /**
     * 分行车道描边宽度
     */
    protected float strokeWidth = 0.0f;

    /**
     * 是否可见
     */
    protected boolean visible = true;

    /**
     * 是否启用渐变效果
     */
    protected boolean gradientEffect = false;

    /**
     * 是否自动显示特写围栏
     */
    private boolean fenceAutoDisplay;
    private LaneFenceOptions fenceConfig;

    /**
     * 是否已添加
     */
    protected boolean added = false;

    private Object userData;

    private List<LaneSegment> laneSegments;

    private int zIndex = 0;

    /**
     * 渲染引擎
     */
    protected MapController controller;

    LaneGuideImpl(MapControllerView mapControllerView, LaneGuideOptions options) {
        fenceAutoDisplay = true;
        // Default fence settings, replaced only by a non-null argument to setFenceAutoDisplay.
        fenceConfig = new LaneFenceOptions().setFpRound(1).setAspectRatio(50.0).setMiniRatio(150);
        userData = null;
        this.added = false;
        // Any early return leaves guideId at 0, added false and the attribute fields at their
        // defaults.
        if (mapControllerView == null) {
            return;
        }

        this.controller = mapControllerView.getMapController();
        if (controller == null) {
            return;
        }

        if (options == null) {
            return;
        }

        // 渲染引擎init
        laneSegments = options.getLaneSegments();
        isLeft = options.isLeft();
        fillColor = options.getFillColor();
        strokeColor = options.getStrokeColor();
        strokeWidth = options.getStrokeWidth();
        zIndex = options.getZIndex();
        visible = options.isVisible();
        gradientEffect = options.hasGradientEffect();
        guideId = controller.addLaneGuide(options);
        // The engine's ID counts as registered only when it is positive.
        this.added = guideId > 0;
    }

    @Override
    public List<LaneSegment> getLaneSegments() {
        return laneSegments;
    }

    @Override
    public void remove() {
        // 删除数据
        pushAttributes(true, false);
    }

    /**
     * 设置导航位置，小于0时忽略
     * @param staticArrowAlim 导航位置
     */
    @Override
    public void setNaviLocation(float staticArrowAlim) {
        // Negative positions are ignored. NaN is not less than zero, so it is passed on.
        if (controller != null && !(staticArrowAlim < 0)) {
            controller.laneGuideSetNaviLocation(guideId, staticArrowAlim);
        }
    }

    @Override
    public String getTag() {
        // Example: ID 3 gives "LaneGuide3".
        return "LaneGuide" + guideId;
    }

    @Override
    public Object getUserData() {
        return userData;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isFenceAutoDisplay() {
        return fenceAutoDisplay;
    }

    @Override
    public List<List<LatLng2>> getTurningPoints() {
        // Answered by the engine for this guide's ID on each call, with no copy kept here.
        return controller.getLaneTurningPoints(guideId);
    }

    @Override
    public List<List<LatLng2>> getFenceLines() {
        return controller.getLaneFenceLines(guideId);
    }

    @Override
    public double getEntranceAngle() {
        return controller.getLaneEntranceAngle(guideId);
    }

    @Override
    public LatLng2 getEntrancePosition() {
        return controller.getLaneEntrancePosition(guideId);
    }

    @Override
    public List<Pair<LatLng2, Float>> getDynArrowsInfo() {
        return controller.getLaneDynArrowsInfo(guideId);
    }

    @Override
    public boolean isAdded() {
        return added;
    }

    @Override
    public int getGuideId() {
        return guideId;
    }

    @Override
    public int getIdentityHash() {
        // Object's identity hash, independent of guideId.
        return super.hashCode();
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        // Clamped to 0..20 before comparing, so 25 becomes 20 and -1 becomes 0. If the stored
        // width is already 20, setting 25 sends nothing. Differences below 0.000001 count as
        // equal.
        strokeWidth = Math.max(0.0f, Math.min(strokeWidth, 20.0f));
        if (Math.abs(this.strokeWidth - strokeWidth) < 0.000001) {
            return;
        }

        this.strokeWidth = strokeWidth;
        // 指定变换描边宽度
        pushAttributes(false, false);
    }

    @Override
    public boolean isLeft() {
        return isLeft;
    }

    @Override
    public void setZIndex(int zIndex) {
        if (this.zIndex == zIndex) {
            return;
        }
        this.zIndex = zIndex;
        // Z轴设置值
        pushAttributes(false, false);
    }

    @Override
    public void setColors(int fillColor, int strokeColor) {
        // Colors are pushed on every call, even when unchanged, with the updateColor flag set.
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;

        // 更新颜色
        pushAttributes(false, true);
    }

    @Override
    public void setUserData(Object userData) {
        this.userData = userData;
    }

    @Override
    public void updateTraffic(List<TrafficColorSegment> segments, List<TrafficSegmentIndex> textureIndexList) {
        if (controller != null && segments != null && !segments.isEmpty()) {
            // Non-empty lists of at most 100000 segments are sent. Larger ones are logged and
            // dropped, and null or empty ones are ignored.
            if (segments.size() > 100000) {
                RenderEngineLog.debug("LaneGuideImpl", "updateTraffic fail: size must less than LIST_SIZE_MAX 100000!");
                return;
            }
            controller.setNaviColoredFrag(guideId, 10, segments, textureIndexList);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;

        pushAttributes(false, false);
    }

    /**
     * 自动切换特写吸顶状态配置
     * @param fenceAutoDisplay 是否自动显示
     * @param fenceParam 配置参数，为null时沿用当前配置
     */
    @Override
    public void setFenceAutoDisplay(boolean fenceAutoDisplay, LaneFenceOptions fenceParam) {
        this.fenceAutoDisplay = fenceAutoDisplay;
        // A null fenceParam keeps the previous configuration, and the draw mode and parameters of
        // the current configuration go to the engine on every call.
        if (fenceParam != null) {
            this.fenceConfig = fenceParam;
        }

        controller.setLaneFenceAutoDisplay(guideId, fenceAutoDisplay, fenceConfig.getDrawMode(), fenceConfig.getFenceParams());
    }

    @Override
    public boolean isSameAs(Overlay options) {
        // Matching is by engine ID alone, so two wrappers with the same ID match.
        return options instanceof LaneGuideImpl && guideId == ((LaneGuideImpl) options).guideId;
    }

    /**
     * Each push carries all attributes. removeData asks the engine to delete this guide, and
     * changeColor marks a color update. Returns false without a controller, otherwise the engine's
     * result.
     */
    private boolean pushAttributes(boolean removeData, boolean changeColor) {
        if (controller == null) {
            return false;
        }

        JSONObject attrs = new JSONObject();
        try {
            attrs.put("id", this.guideId);
            attrs.put("remove", removeData);
            attrs.put("visible", this.visible);
            attrs.put("fill_color", this.fillColor);
            attrs.put("stroke_color", this.strokeColor);
            attrs.put("stroke_width", this.strokeWidth);
            attrs.put("zIndex", this.zIndex);
            attrs.put("updateColor", changeColor);
        } catch (JSONException e) {
            // ignore
        }

        // If a put throws, the keys after it are missing from the string, which is still sent.
        return controller.updateLaneGuideAttr(attrs.toString());
    }
}

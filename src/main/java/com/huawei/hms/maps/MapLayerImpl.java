/*
 * Wraps one engine map layer. addLayer asks the controller to create the layer from its option and
 * keeps the returned ID. The setters then pass the data key, style path and reuse array for that
 * ID to the controller. Until addLayer succeeds, layerId is 0, so the setters address ID 0.
 */
package com.huawei.hms.maps;

import com.huawei.map.MapController;
import com.huawei.map.maplayer.LayerOption;

import java.util.List;

/**
 * 渲染引擎地图图层的封装
 */
public class MapLayerImpl implements MapLayer {
    private MapControllerView delegate;
    MapController controller;
    /**
     * True only when the constructor got both a non-null view and a non-null controller.
     */
    private boolean hasController;
    private LayerListener listener;
    int layerId;

    public MapLayerImpl(MapControllerView mapControllerView) {
        this.delegate = mapControllerView;
        if (mapControllerView == null) {
            hasController = false;
            return;
        }

        controller = delegate.getMapController();
        if (controller == null) {
            hasController = false;
            return;
        }

        hasController = true;
    }

    @Override
    public void attach() {
        if (this.delegate != null) {
            // Registration is left to the view. Without a view this does nothing.
            this.delegate.attachMapLayer(this);
        }
    }

    @Override
    public int getLayerId() {
        return layerId;
    }

    /**
     * 获取图层的回调
     * @return 图层回调接口
     */
    public LayerListener getListener() {
        return listener;
    }

    @Override
    public void setListener(LayerListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据Key
     * @param dataKey 数据key
     */
    @Override
    public void setDataKey(String dataKey) {
        if (controller != null) {
            controller.setLayerDataKey(layerId, dataKey);
        }
    }

    /**
     * 设置图层样式
     * @param stylePath 样式路径
     */
    @Override
    public void setStylePath(String stylePath) {
        if (!hasController) {
            return;
        }

        if (controller != null) {
            controller.setLayerStylePath(layerId, stylePath);
        }
    }

    /**
     * 设置图层复用数据
     * @param array 图层复用数据数组
     */
    @Override
    public void setReuseArray(List<Integer> array) {
        if (controller != null) {
            controller.setLayerDataReuse(layerId, array);
        }
    }

    /**
     * 添加图层
     * @param option 图层数据
     * @return 操作是否成功
     */
    public boolean addLayer(LayerOption option) {
        if (!hasController) {
            return false;
        }

        if (controller == null) {
            return false;
        }

        if (option == null) {
            return false;
        }
        int type = option.getDataType();
        String key = option.getDataKey();
        String path = option.getStylePath();
        List<Integer> reuse = option.getReuseArray();
        // A reuse list that holds a null entry is rejected before the engine is called.
        if (reuse.contains(null)) {
            return false;
        }
        layerId = controller.initMapLayer(type, key, path, reuse);
        // An ID of 0 means the engine did not create the layer; layerId still keeps that 0.
        return layerId != 0;
    }
}

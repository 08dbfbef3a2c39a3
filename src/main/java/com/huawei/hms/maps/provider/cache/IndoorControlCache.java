/*
 * Manages a floor picker for indoor maps: an inflated layout holding a list of a building's floor
 * names between two image views, placed at the bottom-start corner of the map with margins.
 * getView must run first, because every later step reads the inflated container. refresh and
 * hideAsync post their work to the UI thread, and refreshView performs one-time setup through
 * initView before updateFloors fills the list. One IndoorFloorAdapter is kept per building id, so
 * the selected floor survives switching buildings, and tapping a row asks the weakly held HWMap to
 * switch floors.
 */
package com.huawei.hms.maps.provider.cache;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.huawei.hms.maps.foundation.utils.ScreenUtil;
import com.huawei.hms.maps.model.IndoorBuilding;
import com.huawei.hms.maps.provider.adapter.IndoorFloorAdapter;
import com.huawei.hms.maps.provider.huawei.adv.R;
import com.huawei.hms.maps.provider.util.MainThreadUtil;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.map.mapapi.HWMap;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 室内图楼层选择控制
 */
public class IndoorControlCache {
    private Context context;

    private LinearLayout container;

    private ListView listView;

    private FrameLayout.LayoutParams layoutParams;

    /**
     * Screen density factor from ScreenUtil, used to turn the constants 40, 12 and 150 into
     * pixels; it stays zero until initView runs.
     */
    private float density;

    /**
     * The four margins stay -1 until initView reads them from dimension resources; setPadding
     * later overwrites them, but only with values that pass its range checks.
     */
    private int marginStart = -1;

    private int marginTop = -1;

    private int marginEnd = -1;

    private int marginBottom = -1;

    /**
     * Floor adapters keyed by building id; an entry is created on a building's first refresh,
     * reused afterwards, and emptied by release.
     */
    private HashMap<String, IndoorFloorAdapter> adaptersByBuilding = new HashMap<>();

    /**
     * Held weakly so this control does not keep the map alive; clicks skip the floor switch when
     * the map is gone or setMap was never called.
     */
    private WeakReference<HWMap> mapRef;

    /**
     * Set inside the lock at the end of initView, so every later call returns at the first check.
     */
    private boolean initialized = false;

    private final Object lock = new Object();

    private boolean darkMode;

    public IndoorControlCache(Context context, boolean isDarkMode) {
        this.context = context;
        this.darkMode = isDarkMode;
    }

    /**
     * Replaces the container with a fresh inflation of layout_indoor_select that has no parent;
     * the code expects an ImageView at child 0, the floor ListView at child 1 and an ImageView at
     * child 2, which initView and setDarkMode index directly.
     */
    private LinearLayout inflateLayout() {
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_indoor_select, null);
        return container;
    }

    /**
     * Precondition: container is non-null, so getView has run; otherwise the getChildAt call below
     * throws a NullPointerException.
     */
    private void initView() {
        if (initialized) {
            return;
        }
        LogM.d("IndoorControlCache", "init indoor view");
        synchronized (lock) {
            density = ScreenUtil.getDensity(context);
            BitmapFactory.Options options = new BitmapFactory.Options();
            BitmapFactory.decodeResource(context.getResources(), R.drawable.hw_icon_logo_light, options);
            // The bottom margin keeps the control above the legal text and logo: the dimension,
            // plus the decoded logo height from options.outHeight, plus 12 dp. For example, 48 +
            // 60 + 12 * 3.0 gives 144 px at density 3.0.
            marginBottom = context.getResources().getDimensionPixelOffset(R.dimen.legal_margin_bottom) + options.outHeight + (int) (12 * density);
            marginStart = context.getResources().getDimensionPixelOffset(R.dimen.legal_margin_start);
            marginTop = context.getResources().getDimensionPixelOffset(R.dimen.legal_margin_top);
            marginEnd = context.getResources().getDimensionPixelOffset(R.dimen.legal_margin_end);
            // Child 1 of the inflated layout is the floor list.
            listView = (ListView) container.getChildAt(1);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LogM.v("IndoorControlCache", "indoor control click: " + position);
                    if (parent == null || parent.getAdapter() == null) {
                        return;
                    }
                    IndoorFloorAdapter adapter = (IndoorFloorAdapter) parent.getAdapter();
                    // Selection and redraw happen even when the same row is tapped; the map is
                    // asked to switch only when the position changed and the weak reference still
                    // resolves.
                    int oldPos = adapter.getSelectedPosition();
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    if (oldPos != position && mapRef != null
                            && mapRef.get() != null) {
                        mapRef.get().switchIndoorFloor(adapter.getBuildingId(), adapter.getFloorName(position));
                    }
                }
            });
            // Fixed width of 40 dp, for example 120 px at density 3.0, with the height following
            // the content.
            layoutParams = new FrameLayout.LayoutParams((int) (40 * density), ViewGroup.LayoutParams.WRAP_CONTENT);
            applyLayoutParams();
            // Only dark mode sets resources here; in light mode the inflated layout's own
            // drawables stay until setDarkMode changes them.
            if (darkMode) {
                container.setBackgroundResource(R.drawable.shape_indoor_dark);
                ((ImageView) container.getChildAt(0)).setImageResource(R.drawable.ic_public_arrow_up_dark_0);
                ((ImageView) container.getChildAt(2)).setImageResource(R.drawable.ic_public_arrow_up_dark_0);
            }
            container.setLayoutParams(layoutParams);
            initialized = true;
        }
    }

    /**
     * Copies the stored margin fields into layoutParams and anchors the control at bottom start;
     * callers must then pass layoutParams to container.setLayoutParams for the change to take
     * effect.
     */
    private void applyLayoutParams() {
        layoutParams.setMarginStart(marginStart);
        layoutParams.setMarginEnd(marginTop);
        layoutParams.topMargin = marginEnd;
        layoutParams.bottomMargin = marginBottom;
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
    }

    private void hideView() {
        container.setVisibility(View.GONE);
    }

    /**
     * Reports GONE when nothing has been inflated yet or after release.
     */
    public int getVisibility() {
        if (container != null) {
            return container.getVisibility();
        }
        return View.GONE;
    }

    public void hideAsync() {
        if (container != null) {
            MainThreadUtil.runOnUiThread(() -> hideView());
        }
    }

    /**
     * Runs on the UI thread through refresh; initView returns early after its first call, so setup
     * work is done once.
     */
    private void refreshView(IndoorBuilding indoorBuilding) {
        LogM.v("IndoorControlCache", "refresh indoor control view");
        initView();
        updateFloors(indoorBuilding);
    }

    public LinearLayout getView() {
        return inflateLayout();
    }

    /**
     * Drops every view, context, adapter and map reference held by this object.
     */
    public void release() {
        layoutParams = null;
        container = null;
        listView = null;
        context = null;

        adaptersByBuilding.clear();
        mapRef = null;
    }

    /**
     * The current floor's index comes from a linear search for the first equal name. For floors
     * ["B1","1F","2F"] with current "1F", the index is 1. If the name is absent, the view is left
     * untouched.
     */
    private void updateFloors(IndoorBuilding indoorBuilding) {
        String buildingId = indoorBuilding.getBuildingId();
        String currFloorName = indoorBuilding.getCurrFloorName();
        String[] floorNames = indoorBuilding.getFloorNames();
        int number = -1;
        for (int i = 0; i < floorNames.length; i++) {
            if (currFloorName.equals(floorNames[i])) {
                number = i;
                break;
            }
        }
        if (number == -1) {
            LogM.i("IndoorControlCache", "current floor number is not correct");
            return;
        }
        IndoorFloorAdapter adapter;
        // For a known building, the cached adapter gets the new index; when the control is hidden,
        // that adapter is also reset before it is attached again.
        if (adaptersByBuilding.containsKey(buildingId)) {
            adapter = adaptersByBuilding.get(buildingId);
            if (adapter != null) {
                int oldNumber = adapter.getSelectedPosition();
                // A control that is shown with this building on the same floor needs no rebuild,
                // so nothing is done.
                if (container.getVisibility() == View.VISIBLE && oldNumber == number
                        && listView.getAdapter() == adapter) {
                    return;
                }
                adapter.updateSelectedPosition(number);
                if (container.getVisibility() != View.VISIBLE) {
                    adapter.reset();
                }
            }
        } else {
            // First refresh for this building; Arrays.asList wraps floorNames in a fixed-size list
            // backed by the same array.
            adapter = new IndoorFloorAdapter(context, Arrays.asList(floorNames), number, buildingId, darkMode);
            adaptersByBuilding.put(buildingId, adapter);
        }
        // List height is 40 dp per floor for fewer than four floors and a fixed 150 dp otherwise,
        // so longer lists scroll. At density 2.0, three floors give 240 px and six floors give 300
        // px.
        if (floorNames.length < 4) {
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (floorNames.length * 40 * density)));
        } else {
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (150 * density)));
        }
        // Attaching the adapter rebuilds the rows, and setSelection then brings the current floor
        // into view.
        listView.setAdapter(adapter);
        listView.setSelection(number);
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        LogM.d("IndoorControlCache", "refresh indoor control finish");
    }


    /**
     * The allowed range is 0 to the parent's width minus the control's width, for example 0..960
     * for a 1080 px parent and a 120 px control. Without a parent, or while both widths are still
     * 0, only 0 passes.
     */
    private boolean checkHorizontalScope(String message, int value) {
        int parentMax = container != null && container.getParent() instanceof ViewGroup ?
                ((ViewGroup) container.getParent()).getWidth() - container.getWidth() : 0;
        boolean result = (value >= 0 && value <= parentMax);
        if (!result) {
            LogM.e("IndoorControlCache", "checkHorizontalScope Failed: " + message + " is out of range");
        }
        return result;
    }

    /**
     * Same check vertically, using the parent's height minus the control's height.
     */
    private boolean checkVerticalScope(String message, int value) {
        int parentMax = container != null && container.getParent() instanceof ViewGroup ?
                ((ViewGroup) container.getParent()).getHeight() - container.getHeight() : 0;
        boolean result = (value >= 0 && value <= parentMax);
        if (!result) {
            LogM.e("IndoorControlCache", "checkVerticalScope Failed: " + message + " is out of range");
        }
        return result;
    }

    /**
     * Checks stop at the first failing value, so only that value is logged.
     */
    private boolean checkPadding(int padding_start, int padding_top, int padding_end, int padding_bottom) {
        return checkHorizontalScope("padding start", padding_start)
                && checkHorizontalScope("padding end", padding_end)
                && checkVerticalScope("padding bottom", padding_bottom)
                && checkVerticalScope("padding top", padding_top);
    }

    /**
     * Ignored until the view is inflated; all four values must pass their range checks, otherwise
     * no margin changes at all.
     */
    public void setPadding(int padding_start, int padding_top, int padding_end, int padding_bottom) {
        if (container == null) {
            return;
        }
        initView();
        if (checkPadding(padding_start, padding_top, padding_end, padding_bottom)) {
            marginStart = padding_start;
            marginTop = padding_top;
            marginEnd = padding_end;
            marginBottom = padding_bottom;
            applyLayoutParams();
            container.setLayoutParams(layoutParams);
        }
    }

    /**
     * Can be called from any thread; the building is handled later on the UI thread.
     */
    public void refresh(IndoorBuilding indoorBuilding) {
        MainThreadUtil.runOnUiThread(() -> refreshView(indoorBuilding));
    }

    public void setMap(HWMap map) {
        mapRef = new WeakReference<>(map);
    }

    /**
     * The flag is always stored, so a later initView and newly created adapters use it; views are
     * restyled at once only after a refresh has attached an adapter to the list.
     */
    public void setDarkMode(boolean isDarkMode) {
        darkMode = isDarkMode;
        if (container != null && listView != null && listView.getAdapter() != null) {
            if (isDarkMode) {
                container.setBackgroundResource(R.drawable.shape_indoor_dark);
                ((ImageView) container.getChildAt(0)).setImageResource(R.drawable.ic_public_arrow_up_dark_0);
                ((ImageView) container.getChildAt(2)).setImageResource(R.drawable.ic_public_arrow_up_dark_0);
            } else {
                container.setBackgroundResource(R.drawable.shape_indoor);
                ((ImageView) container.getChildAt(0)).setImageResource(R.drawable.ic_public_arrow_up_0);
                ((ImageView) container.getChildAt(2)).setImageResource(R.drawable.ic_public_arrow_up_0);
            }
            // Only the adapter currently attached is updated here; adapters cached for other
            // buildings keep the mode they were created or last set with.
            IndoorFloorAdapter adapter = (IndoorFloorAdapter) listView.getAdapter();
            adapter.setDarkMode(isDarkMode);
            adapter.notifyDataSetChanged();
        }
    }
}

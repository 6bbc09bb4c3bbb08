// Stand-in for the bottom tab bar library, which no registry here serves. A small working view
// with only the members the app calls: one tab per menu item, and the listener told of each
// change of the selected tab.
package com.stfalcon.bottomtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomTabLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(int menuId);
    }

    private OnItemSelectedListener listener;
    private int selectedId = View.NO_ID;
    private int buttonTextStyle, tabBubbleColor, tabBubbleTextStyle, indicatorColor, indicatorLineColor;
    private boolean indicatorVisible;
    private float indicatorHeight;

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItems(int menuRes) {
        removeAllViews();
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new android.view.MenuInflater(getContext()).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView tab = new TextView(getContext());
            tab.setId(item.getItemId());
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedTab(v.getId());
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showSelection();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the tab of that menu id; the listener hears of it only when the selection changes.
     */
    public void setSelectedTab(int menuId) {
        if (menuId == selectedId || findViewById(menuId) == null) {
            return;
        }
        selectedId = menuId;
        showSelection();
        if (listener != null) {
            listener.onItemSelected(menuId);
        }
    }

    /** The selected tab gets the bubble's colour and text style, the others the button's. */
    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(tab.getId() == selectedId);
            tab.setBackgroundColor(tab.isSelected() ? tabBubbleColor : 0);
            int style = tab.isSelected() ? tabBubbleTextStyle : buttonTextStyle;
            if (style != 0) {
                tab.setTextAppearance(style);
            }
        }
    }

    public void setButtonTextStyle(int style) {
        buttonTextStyle = style;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
    }

    public void setIndicatorHeight(float height) {
        indicatorHeight = height;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
    }

    public void setIndicatorLineColor(int color) {
        indicatorLineColor = color;
    }

    public void setTabBubbleColor(int color) {
        tabBubbleColor = color;
        showSelection();
    }

    public void setTabBubblePadding(int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPadding(left, top, right, bottom);
        }
    }

    public void setTabBubbleTextStyle(int style) {
        tabBubbleTextStyle = style;
        showSelection();
    }
}

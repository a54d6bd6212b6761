// Stand-in for the wallet UI library's AUFloatMenu: a PopupWindow dropping a list of item titles below an anchor.
package com.alipay.mobile.antui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alipay.mobile.antui.iconfont.model.MessagePopItem;

import java.util.ArrayList;
import java.util.List;

public class AUFloatMenu extends PopupWindow {
    private final Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    public AUFloatMenu(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void showDrop(View anchor, List<MessagePopItem> items) {
        List<String> titles = new ArrayList<>();
        for (MessagePopItem item : items) {
            titles.add(item.title);
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        setContentView(list);
        showAsDropDown(anchor);
    }

    public void hideDrop() {
        dismiss();
    }
}

/*
 * Binds MessageCenterActivity's fields to views found under source and routes taps on the two
 * tabs, 全选 and delete to target.onClick through debouncing listeners. Each clickable view is also
 * kept here so unbind can remove its listener. unbind then nulls the bound fields and can run only
 * once.
 */
package com.velnofen.stls.mvvm.message_center.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.stls.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private MessageCenterActivity target;

    /**
     * These clickable views are held only so unbind can clear their listeners. tvDeleteView has no
     * matching field in the activity.
     */
    private View tvLeftView;
    private View tvRightView;
    private View tvAllView;
    private View tvDeleteView;

    public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
        // Without an explicit root, lookups start at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found, naming the field and method from the
        // description string.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onClick'");
        target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
        tvLeftView = view;
        // DebouncingOnClickListener drops repeated taps that arrive before the first one has been
        // handled, so onClick runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.left_line = Utils.findRequiredView(source, R.id.left_line, "field 'left_line'");


        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.right_line = Utils.findRequiredView(source, R.id.right_line, "field 'right_line'");


        target.user_recyclerView = Utils.findRequiredViewAsType(source, R.id.user_recyclerView, "field 'user_recyclerView'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
        target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
        tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.tv_left_num = Utils.findRequiredViewAsType(source, R.id.tv_left_num, "field 'tv_left_num'", TextView.class);
        target.tv_right_num = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tv_right_num'", TextView.class);

        // tv_delete is bound only for its click, and no activity field receives it.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageCenterActivity temp = target;
        if (temp == null) {
            // A second unbind ends here with an exception, since the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.tv_left = null;
        temp.left_line = null;
        temp.tv_right = null;
        temp.right_line = null;
        temp.user_recyclerView = null;
        temp.recyclerView = null;
        temp.tv_all = null;
        temp.rl_bottom = null;
        temp.tv_left_num = null;
        temp.tv_right_num = null;

        // Removing the listeners drops their references to the activity.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}

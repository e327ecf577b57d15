/*
 * Binds GuideFragment's views: it looks each one up by id in the inflated layout, stores it in the
 * fragment's fields and routes clicks on the back icon to the fragment's onClick. Every lookup is
 * required, so a layout without one of these ids fails at bind time. unbind clears the fields and
 * the listener and may run only once.
 */
package com.velnofen.stls.mvvm.nav_guide.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.stls.R;

public class GuideFragment_ViewBinding implements Unbinder
{
    private GuideFragment target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View ivBackView;

    public GuideFragment_ViewBinding(GuideFragment target, View source)
    {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.fakeView = Utils.findRequiredView(source, R.id.fakeView, "field 'fakeView'");
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        // The debouncing listener drops clicks that come too close together, so a quick double tap
        // steps back only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind()
    {
        GuideFragment target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootView = null;
        target.layout = null;
        target.fakeView = null;
        target.titleView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

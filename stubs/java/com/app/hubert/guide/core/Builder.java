/*
 * Stand-in for the NewbieGuide library (com.app.hubert.guide): builds a first-use guide and shows
 * it over the activity. A guide with a label is shown at most its show count of times (counted in
 * the app's preferences). Each page dims the screen except for its highlighted views, shows its
 * own layout, and moves on when its dismiss view (or, if allowed, anything) is tapped; the last
 * page removes the overlay.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

/**
 * show() checks and raises the label's count before posting, so a guide counts as shown even if it
 * is never drawn; the posted GuideLayout then steps through pages by showPage and next, and
 * redraws its cut-outs from the current page on each onDraw.
 */
public class Builder {

    private static final String PREFS = "NewbieGuide";

    private final Fragment fragment;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label;
    private int showCounts = 1;

    public Builder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder setShowCounts(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public void show() {
        final Activity activity = fragment.getActivity();
        if (activity == null || pages.isEmpty()) {
            return;
        }
        if (label != null) {
            SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            int shown = sp.getInt(label, 0);
            if (shown >= showCounts) {
                return;
            }
            sp.edit().putInt(label, shown + 1).apply();
        }
        final ViewGroup content = activity.findViewById(android.R.id.content);
        // Posted so that the highlighted views have been laid out.
        content.post(new Runnable() {
            @Override
            public void run() {
                GuideLayout overlay = new GuideLayout(activity);
                content.addView(overlay, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                overlay.showPage(0);
            }
        });
    }

    /** The overlay: the dimmed screen with the page's highlights cut out, and the page layout. */
    private class GuideLayout extends FrameLayout {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private GuidePage page;
        private int index;

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            paint.setColor(0xB2000000);
        }

        void showPage(int index) {
            this.index = index;
            page = pages.get(index);
            removeAllViews();
            if (page.getLayoutRes() != 0) {
                View view = LayoutInflater.from(getContext()).inflate(page.getLayoutRes(), this, false);
                addView(view);
                for (int id : page.getClickToDismissIds()) {
                    View dismiss = view.findViewById(id);
                    if (dismiss != null) {
                        dismiss.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                next();
                            }
                        });
                    }
                }
            }
            setOnClickListener(page.isEverywhereCancelable() ? new OnClickListener() {
                @Override
                public void onClick(View v) {
                    next();
                }
            } : null);
            setClickable(true);
            if (page.getEnterAnimation() != null) {
                startAnimation(page.getEnterAnimation());
            }
            invalidate();
        }

        void next() {
            if (index + 1 < pages.size()) {
                showPage(index + 1);
                return;
            }
            setClickable(false);
            Runnable remove = new Runnable() {
                @Override
                public void run() {
                    if (getParent() != null) {
                        ((ViewGroup) getParent()).removeView(GuideLayout.this);
                    }
                }
            };
            if (page.getExitAnimation() != null) {
                startAnimation(page.getExitAnimation());
                postDelayed(remove, page.getExitAnimation().getDuration());
            } else {
                remove.run();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(this);
                if (rect == null) {
                    continue;
                }
                switch (highLight.getShape()) {
                    case CIRCLE:
                        path.addCircle(rect.centerX(), rect.centerY(),
                                Math.max(rect.width(), rect.height()) / 2, Path.Direction.CW);
                        break;
                    case OVAL:
                        path.addOval(rect, Path.Direction.CW);
                        break;
                    case ROUND_RECTANGLE:
                        path.addRoundRect(rect, highLight.getRound(), highLight.getRound(), Path.Direction.CW);
                        break;
                    default:
                        path.addRect(rect, Path.Direction.CW);
                        break;
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}

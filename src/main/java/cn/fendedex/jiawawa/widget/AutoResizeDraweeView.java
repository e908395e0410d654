/*
 * Is an ImageView that shows a Fresco image through a DraweeHolder instead of being a DraweeView,
 * and can stretch its height to a stored aspect ratio. The holder is created once in the
 * constructor and is attached or detached as the view enters, leaves or temporarily leaves its
 * window. setImageUrl builds a request, starts a decoded-image fetch, installs a controller on the
 * holder and shows the holder's top-level drawable. aspectRatio starts at -1, which leaves
 * measurement untouched; once it is above zero, onMeasure derives the height from the measured
 * width.
 */
package cn.fendedex.jiawawa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import cn.fendedex.base.util.LogUtil.Logger;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class AutoResizeDraweeView  extends ImageView {

    /**
     * Height-to-width ratio; any value not above zero, such as the initial -1, turns the resize in
     * onMeasure off.
     */
    float aspectRatio = -1;
    private DraweeHolder<GenericDraweeHierarchy> draweeHolder;

    public AutoResizeDraweeView(Context context) {
        this(context, null);
    }

    public AutoResizeDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoResizeDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDraweeHolder();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Lets the holder attach its controller so the image request can run while the view is in
        // a window.
        draweeHolder.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window releases the holder, its image and its request; the next attach takes
        // them up again.
        draweeHolder.onDetach();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        super.verifyDrawable(who);
        // Only the hierarchy's top-level drawable is accepted, so invalidations coming from it
        // redraw this view.
        return who == draweeHolder.getHierarchy().getTopLevelDrawable();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // A temporary detach releases the holder just like a full one, and onFinishTemporaryDetach
        // attaches it again.
        draweeHolder.onDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        draweeHolder.onAttach();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The holder sees the event first; ImageView handles it only when the holder does not
        // consume it.
        return draweeHolder.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing is left to ImageView, which draws the drawable set in setImageUrl.
        super.onDraw(canvas);
    }

    private void initDraweeHolder() {
        // The guard keeps a second call from replacing the holder and its hierarchy.
        if (draweeHolder == null) {
            GenericDraweeHierarchy gdh = new GenericDraweeHierarchyBuilder(getResources()).build();
            draweeHolder = DraweeHolder.create(gdh, getContext());
        }
    }

    /**
     * A null url is ignored and the current image stays. Otherwise the old controller is handed to
     * the builder so Fresco can reuse it, and the listener receives both this view and the
     * separately fetched data source.
     */
    public void setImageUrl(String url) {

        if (url != null) {

            // No resize options, so the image is decoded at full size; EXIF rotation is applied.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(null)
                    .setAutoRotateEnabled(true)
                    .build();

            // Starts a fetch of the same request apart from the controller's own, and its data
            // source goes to the listener.
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(imageRequest, this);

            // Tap-to-retry is off, so a failed load does not take taps.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setTapToRetryEnabled(false)
                    .setOldController(draweeHolder.getController())
                    .setImageRequest(imageRequest)
                    .setControllerListener(new ResizeControllerListener(this, dataSource))
                    .build();

            // On an attached holder, setting the controller starts loading at once; otherwise
            // loading waits for onAttach.
            draweeHolder.setController(draweeController);

            // ImageView draws the hierarchy's top-level drawable, which verifyDrawable accepts for
            // invalidation.
            setImageDrawable(draweeHolder.getTopLevelDrawable());

        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures first, so the width read below is the one ImageView chose.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (aspectRatio > 0) {
            // Example: width 301 and ratio 1.5 give 451.5, and the cast truncates it to 451.
            int height = (int)(aspectRatio * getMeasuredWidth());
            Logger.debug("AutoResize", "onMeasure", getMeasuredWidth() + " " + height);
            // Keeps the measured width and replaces only the height, without checking the height
            // spec.
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }
}

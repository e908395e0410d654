package cn.fendedex.jiawawa.widget;

import android.graphics.drawable.Animatable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Gives an AutoResizeDraweeView the aspect ratio of its final image, so its height follows its
 * width, and closes the extra data source the view started for this image.
 */
class ResizeControllerListener extends BaseControllerListener<ImageInfo> {

    final AutoResizeDraweeView view;
    final DataSource<CloseableReference<CloseableImage>> dataSource;

    ResizeControllerListener(AutoResizeDraweeView view, DataSource<CloseableReference<CloseableImage>> dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // A 400x300 image gives a ratio of 0.75; onMeasure then makes the height 0.75 of the width.
        if (imageInfo != null && imageInfo.getWidth() > 0) {
            view.aspectRatio = (float) imageInfo.getHeight() / imageInfo.getWidth();
            view.requestLayout();
        }
        dataSource.close();
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        dataSource.close();
    }

    @Override
    public void onRelease(String id) {
        // A controller replaced before its image arrived ends here; closing twice is harmless.
        dataSource.close();
    }
}

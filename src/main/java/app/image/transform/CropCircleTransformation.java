/*
 * Crops a bitmap to a circle at the requested size through Glide's circleCrop helper, and gives
 * Glide's caches a fixed key so that every instance counts as the same transformation.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/** A {@link BitmapTransformation} which crops a circle from the resource. */
@Deprecated
public class CropCircleTransformation extends BitmapTransformation {

  private static final String ID = "jp.wasabeef.glide.transformations.CropCircleTransformation.1";
  private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

  @Override
  protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
      return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    // The class has no parameters, so any two instances are equal; the constant hashCode keeps
    // hashing consistent with this.
    return o instanceof CropCircleTransformation;
  }

  @Override
  public int hashCode() {
    return 1288474723;
  }

  @Override
  public String toString() {
    return "CropCircleTransformation()";
  }


  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Only the fixed ID bytes go into the disk cache key, which keeps this transformation's cached
    // output apart from that of other transformations.
    messageDigest.update(ID_BYTES);
  }

}

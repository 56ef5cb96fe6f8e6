/*
 * Describes a Litho component that mounts an ImageView and passes every image option to
 * GlideImageSpec. A caller gets a Builder from create, whose setters write straight into one
 * GlideImage instance, and build returns that same instance. Litho then calls onMeasure,
 * onCreateMountContent, onMount and onUnmount, and each forwards to the matching static method of
 * GlideImageSpec with the prop fields as arguments. isEquivalentTo compares the props one by one
 * so Litho can tell whether two instances describe the same image.
 */
package com.github.dalmerel.litho.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.Size;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;

import java.io.File;

/**
 * A component that shows images using Glide.
 */
public final class GlideImage extends Component {
  @com.facebook.litho.annotations.Comparable(type = 3)
  @Prop(optional = true, resType = ResType.NONE)
  boolean asBitmap;
  @com.facebook.litho.annotations.Comparable(type = 3)
  @Prop(optional = true, resType = ResType.NONE)
  boolean asGif;
  @com.facebook.litho.annotations.Comparable(type = 3)
  @Prop(optional = true, resType = ResType.NONE)
  boolean centerCrop;
  @com.facebook.litho.annotations.Comparable(type = 3)
  @Prop(optional = true, resType = ResType.NONE)
  boolean crossFade;
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = true, resType = ResType.NONE)
  DiskCacheStrategy diskCacheStrategy;
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = true, resType = ResType.DRAWABLE)
  Drawable failureImage;
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = true, resType = ResType.DRAWABLE)
  Drawable fallbackImage;
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = true, resType = ResType.NONE)
  File file;
  @com.facebook.litho.annotations.Comparable(type = 3)
  @Prop(optional = true, resType = ResType.NONE)
  boolean fitCenter;
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = true, resType = ResType.NONE)
  RequestManager glideRequestManager;
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = true, resType = ResType.NONE)
  String imageUrl;
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = true, resType = ResType.DRAWABLE)
  Drawable placeholderImage;
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = true, resType = ResType.NONE)
  RequestListener requestListener;
  /**
   * Boxed so that null can stand for no resource set; comparison uses Integer.equals, so two
   * separately boxed equal values still match.
   */
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = true, resType = ResType.NONE)
  Integer resourceId;
  @com.facebook.litho.annotations.Comparable(type = 3)
  @Prop(optional = true, resType = ResType.NONE)
  boolean skipMemoryCache;
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = true, resType = ResType.NONE)
  Target target;
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = true, resType = ResType.NONE)
  Uri uri;
  /**
   * Holds -1 unless the builder sets it, and that value reaches GlideImageSpec.onMount unchanged.
   */
  @com.facebook.litho.annotations.Comparable(type = 3)
  @Prop(optional = true, resType = ResType.NONE)
  int crossFadeDuration = -1;
  /**
   * Holds 1.0 unless set, and it is the only prop onMeasure forwards, so among the props it alone
   * feeds measurement.
   */
  @com.facebook.litho.annotations.Comparable(type = 0)
  @Prop(optional = true, resType = ResType.FLOAT)
  float imageAspectRatio = 1.0F;

  /**
   * Private, so instances come only from create; the string handed to the superclass is the name
   * Litho uses for this component.
   */
  private GlideImage() {
    super("GlideImage");
  }

  /**
   * Checks identity first, then class, then id, then each prop in turn; the first difference
   * returns false.
   */
  @Override
  public boolean isEquivalentTo(Component component) {
    if (this == component) {
      return true;
    }
    if (component != null && getClass() == component.getClass()) {
      GlideImage image = (GlideImage) component;
      // Equal ids count as equivalent before any prop is looked at, so such instances are never
      // compared prop by prop.
      if (getId() == image.getId()) {
        return true;
      }
      if (asBitmap != image.asBitmap) {
        return false;
      }
      if (asGif != image.asGif) {
        return false;
      }
      if (centerCrop != image.centerCrop) {
        return false;
      }
      if (crossFade != image.crossFade) {
        return false;
      }
      if (crossFadeDuration != image.crossFadeDuration) {
        return false;
      }
      // Object props use a null-safe equals: two nulls match, while null against non-null does
      // not.
      DiskCacheStrategy diskCacheStrategy = this.diskCacheStrategy;
      if (diskCacheStrategy != null ? !diskCacheStrategy.equals(image.diskCacheStrategy)
          : image.diskCacheStrategy != null) {
        return false;
      }
      Drawable failureImage = this.failureImage;
      if (failureImage != null ? !failureImage.equals(image.failureImage) : image.failureImage != null) {
        return false;
      }
      Drawable fallbackImage = this.fallbackImage;
      if (fallbackImage != null ? !fallbackImage.equals(image.fallbackImage) : image.fallbackImage != null) {
        return false;
      }
      File file = this.file;
      if (file != null ? !file.equals(image.file) : image.file != null) {
        return false;
      }
      if (fitCenter != image.fitCenter) {
        return false;
      }
      RequestManager glideRequestManager = this.glideRequestManager;
      if (glideRequestManager != null ? !glideRequestManager.equals(image.glideRequestManager)
          : image.glideRequestManager != null) {
        return false;
      }
      // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, so ratios of
      // 0.0f and -0.0f make two instances not equivalent.
      if (Float.compare(imageAspectRatio, image.imageAspectRatio) != 0) {
        return false;
      }
      String imageUrl = this.imageUrl;
      if (imageUrl != null ? !imageUrl.equals(image.imageUrl) : image.imageUrl != null) {
        return false;
      }
      Drawable placeholderImage = this.placeholderImage;
      if (placeholderImage != null ? !placeholderImage.equals(image.placeholderImage)
          : image.placeholderImage != null) {
        return false;
      }
      RequestListener requestListener = this.requestListener;
      if (requestListener != null ? !requestListener.equals(image.requestListener) : image.requestListener != null) {
        return false;
      }
      Integer resourceId = this.resourceId;
      if (resourceId != null ? !resourceId.equals(image.resourceId) : image.resourceId != null) {
        return false;
      }
      if (skipMemoryCache != image.skipMemoryCache) {
        return false;
      }
      Target target = this.target;
      if (target != null ? !target.equals(image.target) : image.target != null) {
        return false;
      }
      Uri uri = this.uri;
      Uri otherUri = image.uri;
      if (uri != null ? !uri.equals(otherUri) : otherUri != null) {
        return false;
      }
      return true;
    }
    // Reached for null or for any other class.
    return false;
  }

  @Override
  protected void onMeasure(ComponentContext context, ComponentLayout layout, int widthSpec, int heightSpec,
      Size size) {
    // Only the aspect ratio travels with the size specs; if the builder never set it,
    // GlideImageSpec receives 1.0.
    GlideImageSpec.onMeasureLayout(context, layout, widthSpec, heightSpec, size, imageAspectRatio);
  }

  @Override
  protected Object onCreateMountContent(Context context) {
    // Must return an ImageView, because onMount and onUnmount cast the content to ImageView.
    return GlideImageSpec.onCreateMountContent(context);
  }

  @Override
  protected void onMount(ComponentContext context, Object content) {
    // Every prop is forwarded, including unset ones as null, false or -1, in a fixed order that
    // has to line up with the parameters of GlideImageSpec.onMount.
    GlideImageSpec.onMount(context, (ImageView) content, imageUrl, file, uri, resourceId, glideRequestManager,
        failureImage, fallbackImage, placeholderImage, diskCacheStrategy, requestListener, asBitmap, asGif,
        crossFade, crossFadeDuration, centerCrop, fitCenter, skipMemoryCache, target);
  }

  @Override
  protected void onUnmount(ComponentContext context, Object content) {
    // Receives the same ImageView that onMount worked on, so GlideImageSpec can reverse what was
    // mounted.
    GlideImageSpec.onUnmount(context, (ImageView) content);
  }

  @Override
  public ComponentLifecycle.MountType getMountType() {
    // VIEW tells Litho the mount content is an Android View, which matches the ImageView casts in
    // onMount and onUnmount.
    return ComponentLifecycle.MountType.VIEW;
  }

  public static GlideImage.Builder create(ComponentContext context) {
    // Uses 0 for both style arguments.
    return create(context, 0, 0);
  }

  public static GlideImage.Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    // Each call builds a fresh GlideImage, so two builders never share an instance.
    GlideImage.Builder builder = new GlideImage.Builder();
    builder.init(context, defStyleAttr, defStyleRes, new GlideImage());
    return builder;
  }

  @Override
  protected boolean canMeasure() {
    // Returning true makes Litho call onMeasure for this component.
    return true;
  }

  @Override
  protected boolean canPreallocate() {
    // Returning false means Litho does not create ImageViews ahead of the first mount.
    return false;
  }

  @Override
  protected int poolSize() {
    // Litho keeps at most 3 unmounted ImageViews of this component for reuse.
    return 3;
  }

  /**
   * Setters write into the GlideImage given to init and return the builder for chaining; a builder
   * obtained other than through create has no GlideImage, so its setters would hit a null field.
   */
  public static final class Builder extends Component.Builder<GlideImage.Builder> {
    ComponentContext mContext;
    GlideImage mGlideImage;

    /**
     * Private, so only create can prepare a builder; the superclass init runs first, and the
     * component is then kept for the setters below to fill.
     */
    private void init(ComponentContext context, int defStyleAttr, int defStyleRes, GlideImage glideImage) {
      super.init(context, defStyleAttr, defStyleRes, glideImage);
      this.mGlideImage = glideImage;
      this.mContext = context;
    }

    public GlideImage.Builder asBitmap(boolean asBitmap) {
      mGlideImage.asBitmap = asBitmap;
      return this;
    }

    public GlideImage.Builder asGif(boolean asGif) {
      mGlideImage.asGif = asGif;
      return this;
    }

    public GlideImage.Builder centerCrop(boolean centerCrop) {
      mGlideImage.centerCrop = centerCrop;
      return this;
    }

    public GlideImage.Builder crossFade(boolean crossFade) {
      mGlideImage.crossFade = crossFade;
      return this;
    }

    /**
     * Any int is stored as is; a value of -1 matches what an untouched component holds.
     */
    public GlideImage.Builder crossFadeDuration(int crossFadeDuration) {
      mGlideImage.crossFadeDuration = crossFadeDuration;
      return this;
    }

    public GlideImage.Builder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
      mGlideImage.diskCacheStrategy = diskCacheStrategy;
      return this;
    }

    public GlideImage.Builder failureImage(Drawable failureImage) {
      mGlideImage.failureImage = failureImage;
      return this;
    }

    public GlideImage.Builder failureImageRes(int resId) {
      // Resolves the drawable at call time through the resource resolver inherited from
      // Component.Builder and stores the result, so later theme changes do not affect this prop.
      mGlideImage.failureImage = mResourceResolver.resolveDrawableRes(resId);
      return this;
    }

    public GlideImage.Builder failureImageAttr(int attrResId, int defResId) {
      // The default resource id is what the resolver falls back to when the theme attribute gives
      // nothing.
      mGlideImage.failureImage = mResourceResolver.resolveDrawableAttr(attrResId, defResId);
      return this;
    }

    public GlideImage.Builder failureImageAttr(int attrResId) {
      // Same as the two-argument form with 0 passed as the default resource id.
      mGlideImage.failureImage = mResourceResolver.resolveDrawableAttr(attrResId, 0);
      return this;
    }

    public GlideImage.Builder fallbackImage(Drawable fallbackImage) {
      mGlideImage.fallbackImage = fallbackImage;
      return this;
    }

    public GlideImage.Builder fallbackImageRes(int resId) {
      // Works like failureImageRes, but fills the fallback drawable.
      mGlideImage.fallbackImage = mResourceResolver.resolveDrawableRes(resId);
      return this;
    }

    public GlideImage.Builder fallbackImageAttr(int attrResId, int defResId) {
      mGlideImage.fallbackImage = mResourceResolver.resolveDrawableAttr(attrResId, defResId);
      return this;
    }

    public GlideImage.Builder fallbackImageAttr(int attrResId) {
      mGlideImage.fallbackImage = mResourceResolver.resolveDrawableAttr(attrResId, 0);
      return this;
    }

    public GlideImage.Builder file(File file) {
      mGlideImage.file = file;
      return this;
    }

    public GlideImage.Builder fitCenter(boolean fitCenter) {
      mGlideImage.fitCenter = fitCenter;
      return this;
    }

    public GlideImage.Builder glideRequestManager(RequestManager glideRequestManager) {
      mGlideImage.glideRequestManager = glideRequestManager;
      return this;
    }

    /**
     * The value goes only to onMeasure, and isEquivalentTo compares it with Float.compare.
     */
    public GlideImage.Builder imageAspectRatio(float imageAspectRatio) {
      mGlideImage.imageAspectRatio = imageAspectRatio;
      return this;
    }

    public GlideImage.Builder imageAspectRatioRes(int resId) {
      // Reads a float from resources at call time through the inherited resolver.
      mGlideImage.imageAspectRatio = mResourceResolver.resolveFloatRes(resId);
      return this;
    }

    public GlideImage.Builder imageAspectRatioAttr(int attrResId, int defResId) {
      mGlideImage.imageAspectRatio = mResourceResolver.resolveFloatAttr(attrResId, defResId);
      return this;
    }

    public GlideImage.Builder imageAspectRatioAttr(int attrResId) {
      // Same as the two-argument form with 0 as the default resource id.
      mGlideImage.imageAspectRatio = mResourceResolver.resolveFloatAttr(attrResId, 0);
      return this;
    }

    public GlideImage.Builder imageUrl(String imageUrl) {
      mGlideImage.imageUrl = imageUrl;
      return this;
    }

    public GlideImage.Builder placeholderImage(Drawable placeholderImage) {
      mGlideImage.placeholderImage = placeholderImage;
      return this;
    }

    public GlideImage.Builder placeholderImageRes(int resId) {
      // Works like failureImageRes, but fills the placeholder drawable.
      mGlideImage.placeholderImage = mResourceResolver.resolveDrawableRes(resId);
      return this;
    }

    public GlideImage.Builder placeholderImageAttr(int attrResId, int defResId) {
      mGlideImage.placeholderImage = mResourceResolver.resolveDrawableAttr(attrResId, defResId);
      return this;
    }

    public GlideImage.Builder placeholderImageAttr(int attrResId) {
      mGlideImage.placeholderImage = mResourceResolver.resolveDrawableAttr(attrResId, 0);
      return this;
    }

    public GlideImage.Builder requestListener(RequestListener requestListener) {
      mGlideImage.requestListener = requestListener;
      return this;
    }

    /**
     * Accepts null, which leaves the field in the same state as never calling this setter.
     */
    public GlideImage.Builder resourceId(Integer resourceId) {
      mGlideImage.resourceId = resourceId;
      return this;
    }

    public GlideImage.Builder skipMemoryCache(boolean skipMemoryCache) {
      mGlideImage.skipMemoryCache = skipMemoryCache;
      return this;
    }

    public GlideImage.Builder target(Target target) {
      mGlideImage.target = target;
      return this;
    }

    public GlideImage.Builder uri(Uri uri) {
      mGlideImage.uri = uri;
      return this;
    }

    @Override
    public GlideImage build() {
      // Returns the same instance the setters wrote into; calling setters on this builder after
      // build still changes the built component.
      return mGlideImage;
    }

    @Override
    public GlideImage.Builder getThis() {
      // Gives the typed builder back to the generic Component.Builder methods so chained calls
      // keep the GlideImage.Builder type.
      return this;
    }

    protected void setComponent(Component component) {
      throw new AbstractMethodError();
    }
  }
}

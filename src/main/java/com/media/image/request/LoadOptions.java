package com.media.image.request;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options (size override, transforms, placeholder and error images) as the app
 * names them; every setter is Glide's own.
 */
public class LoadOptions extends RequestOptions {
}

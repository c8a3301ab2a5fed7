/*
 * Shared display options for icons, cached both in memory and on disk.
 */
package cn.egame.terminal.usersdk.a;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

final class ImageOptions {
    static final DisplayImageOptions icon = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true).build();
}

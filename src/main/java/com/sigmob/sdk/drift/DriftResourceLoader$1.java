/*
 * Handles a creative download result for DriftResourceLoader. On success it moves the new file
 * into the cache dir under fileName with a .gif or .jpg suffix, or reuses an existing cached copy.
 * It then stores that file in the loader's cacheFile and calls the listener's onLoadEnd. On
 * failure it calls onLoadError with ERROR_NETWORK.
 */
package com.sigmob.sdk.drift;

import com.sigmob.sdk.base.common.AdError;
import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.common.device.ApkUtils;
import com.sigmob.sdk.base.common.device.FileUtils;
import com.sigmob.volley.toolbox.a;
import com.sigmob.volley.toolbox.l;

import java.io.File;

class DriftResourceLoader$1
  extends l
{
  final String fileName;
  final DriftResourceLoader loader;
  
  DriftResourceLoader$1(DriftResourceLoader loader, String fileName)
  {
    this.loader = loader;
    this.fileName = fileName;
  }
  
  // Download finished: move the file into the cache, or fall back to an already cached copy
  @Override
  public void a(a info)
  {
    File tempFile = new File(info.c);
    File cacheFile = null;
    // Only a gif extension keeps .gif; any other extension, such as png, is stored as .jpg. An
    // older cached file is deleted first so that renameTo has a free target.
    if (tempFile.exists()) {
      if (FileUtils.getExtension(info.c).equals("gif")) {
        cacheFile = new File(ApkUtils.getCacheDir() + File.separator + this.fileName + ".gif");
      } else {
        cacheFile = new File(ApkUtils.getCacheDir() + File.separator + this.fileName + ".jpg");
      }
      if (cacheFile.exists()) {
        cacheFile.delete();
      }
      tempFile.renameTo(cacheFile);
    } else {
      // When there is no new file, a cached .gif copy wins over a .jpg one. If neither exists,
      // cacheFile stays null, but onLoadEnd is still called.
      File gif = new File(ApkUtils.getCacheDir() + File.separator + this.fileName + ".gif");
      File jpg = new File(ApkUtils.getCacheDir() + File.separator + this.fileName + ".jpg");
      if (gif.exists()) {
        cacheFile = gif;
      } else if (jpg.exists()) {
        cacheFile = jpg;
      }
    }
    this.loader.cacheFile = cacheFile;
    if (this.loader.listener != null) {
      this.loader.listener.onLoadEnd(this.loader.adUnit);
    }
  }
  
  // Download failed
  @Override
  public void b(a info)
  {
    if (this.loader.listener != null) {
      this.loader.listener.onLoadError(this.loader.adUnit, AdError.ERROR_NETWORK);
    }
    Logger.error("onErrorResponse: ", info.h);
  }
}

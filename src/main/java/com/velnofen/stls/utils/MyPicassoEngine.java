package com.velnofen.stls.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picker's image engine; the system picker draws its own thumbnails, so it asks nothing of it.
 */
public class MyPicassoEngine implements ImageEngine {
}

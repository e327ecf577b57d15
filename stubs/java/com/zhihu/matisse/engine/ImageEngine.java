// Stand-in for Matisse's ImageEngine (not served): Android's picker draws its own thumbnails, so it asks nothing of the engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}

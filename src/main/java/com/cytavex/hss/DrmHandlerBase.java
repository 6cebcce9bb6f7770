package com.cytavex.hss;

/**
 * Base of the DRM handlers the HSSAgent keeps (the PlayReady one is PK12DRMHandler).
 */
abstract class DrmHandlerBase {
}

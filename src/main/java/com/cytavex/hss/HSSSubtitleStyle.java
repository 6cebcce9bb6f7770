package com.cytavex.hss;

/**
 * Subtitle rendering style.
 *
 */
public class HSSSubtitleStyle
{
}

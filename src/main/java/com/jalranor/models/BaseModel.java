package com.jalranor.models;

/**
 * Common type of the items the lists and screens hold (channels, videos, ads, labels).
 */
public class BaseModel {
}

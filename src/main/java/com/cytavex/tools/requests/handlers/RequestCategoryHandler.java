package com.cytavex.tools.requests.handlers;

import com.cytavex.tools.requests.RequestCategory;

import java.util.ArrayList;

/**
 * This abstract object is used to handle the Request categories.
 * It defines what is a category and how to get infos about one #getCategory(int id);
 *
 * Derive this object to define your own categories.
 */

public abstract class RequestCategoryHandler {

  /**
   * Get the list of all requests categories available.
   */
  public abstract ArrayList<RequestCategory> getCategories();

  /**
   * Get the id of the default category.
   */
  public abstract int getDefaultCategoryId();

  /**
   * Get the info about the Category identified by id.
   */
  public abstract RequestCategory getCategory(int id);
}

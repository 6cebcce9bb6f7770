/*
 * Supplies one fixed request category, id 0 named Default with priority 3. It is created once in
 * the constructor, and every lookup returns that same object.
 */
package com.cytavex.tools.requests.handlers;

import com.cytavex.tools.requests.RequestCategory;

import java.util.ArrayList;

/**
 * This object is used to handle the Request categories.
 *
 * This base class manage only one default category with the id 0.
 * This is used to create generic RequestManager. If other default behaviour need to be implemented, 
 * Derived this class insted of RequestCategoryHandler directly.
 */

public class DefaultRequestCategoryHandler extends RequestCategoryHandler {

  /**
   * Default category used by generic objects.
   */
  private RequestCategory defaultCategory;

  /**
   * Constructor
   * 
   * The default category has priority 3.
   */
  public DefaultRequestCategoryHandler() {
    super();
    defaultCategory = new RequestCategory(0,
                                          "Default",
                                          3);
  }
  
  /**
   * @see RequestCategoryHandler#getCategories()
   */
  @Override
  public ArrayList<RequestCategory> getCategories() {
    // A new list is built on each call, so a caller can change the list without touching the
    // handler, but the category inside is the shared instance.
    ArrayList<RequestCategory> categories;

    categories = new ArrayList<RequestCategory>();
    categories.add(defaultCategory);
    
    return categories;
  }

  /**
   * @see RequestCategoryHandler#getDefaultCategoryId()
   */
  @Override
  public int getDefaultCategoryId() {
    return 0;
  }

  /**
   * @see RequestCategoryHandler#getCategory(int)
   */
  @Override
  public RequestCategory getCategory(int id) {
    // Only id 0 is known. Any other id, for example 5, falls through to return null, so callers
    // must check the result.
    switch(id) {
      case 0:
        return defaultCategory;

      default:
        break;
    }

    return null;
  }
}

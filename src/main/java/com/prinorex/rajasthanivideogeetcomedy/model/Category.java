/*
 * Category tree node, where subCategories nests further Category entries.
 */
package com.prinorex.rajasthanivideogeetcomedy.model;

import java.util.ArrayList;

public class Category {

    public int id;
    public String name;
    public ArrayList<Category> subCategories;
}

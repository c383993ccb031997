/*
 * Holds one folder's name, image count, selection flag and images.
 */
package com.daltatec.muochi.ui.publish;

import java.util.List;

public class ImageFolder {
	public String folderName;
	public int count = 0;
	public boolean selected = false;
	public List<LocalImageItem> imageList;
}

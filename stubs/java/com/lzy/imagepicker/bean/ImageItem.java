// Stand-in for lzy ImagePicker's ImageItem (not served): the app names it only as a type.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
}

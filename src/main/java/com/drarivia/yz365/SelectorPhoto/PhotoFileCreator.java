package com.drarivia.yz365.SelectorPhoto;

// Same camera output file as PhotoFileHelper.
public class PhotoFileCreator extends PhotoFileHelper {
}

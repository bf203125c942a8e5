package com.Subfile;

public class BLLSBLERMVWNTDOBCT_Glob {
    public static int position;
    /** Folder under the external storage root that saved photos go to. */
    public static String Edit_Folder_name = "Remove Unwanted Object";
}

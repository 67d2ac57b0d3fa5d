// Stands in for the engine's track-changes display settings, handed over by
// WriteInterface.setWritePreference.
package com.tf.thinkdroid.write.ni.preferences;

public class WriteNativePreferences {
    public int insertionMarkOption;
    public int insertionColor;
    public int insertionColorKind;
    public int deletionMarkOption;
    public int deletionColor;
    public int deletionColorKind;
    public int changePropertyMarkOption;
    public int changePropertyColor;
    public int changePropertyColorKind;
    public int revisionMarkColor;
    public int revisionMarkColorKind;
    public int memoColor;
    public int memoColorKind;
    public int insertionCellColor;
    public int insertionCellColorKind;
    public int mergedCellColor;
    public int deletionCellColor;
    public int deletionCellColorKind;
    public int splittedCellColor;
    public int balloonHelpWidth;
    public int revisionMarkDirection;
    public int balloonHelpOption;

    public boolean isFormatTracking;
    public boolean showTextConnectLine;
    public boolean revisionViewComments;
    public boolean revisionViewFormatting;
    public boolean revisionViewInkAnnotation;
    public boolean revisionViewInsDel;
    public boolean revisionViewMarkup;
    public boolean revisionViewCommentAuthor;
}

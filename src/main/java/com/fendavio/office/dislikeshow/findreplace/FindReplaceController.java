package com.fendavio.office.dislikeshow.findreplace;

/**
 * The editor's find: finds as FindReplaceBase does; replace comes with text editing.
 */
public class FindReplaceController extends FindReplaceBase {

    public FindReplaceController(FindOptions options, FindReplaceOptions searchOptions) {
        super(options, searchOptions);
    }
}

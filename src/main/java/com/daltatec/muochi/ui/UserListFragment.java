/*
 * Declares a fragment type extending BaseFragment with no members of its own.
 */
package com.daltatec.muochi.ui;

public class UserListFragment extends BaseFragment {
}

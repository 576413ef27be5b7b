package com.cyrador.otz.citizens.fragment;

import androidx.fragment.app.Fragment;

/**
 * Shared parent of the fragments here; it adds no behaviour to Fragment.
 */
public class BaseFragment extends Fragment {

}

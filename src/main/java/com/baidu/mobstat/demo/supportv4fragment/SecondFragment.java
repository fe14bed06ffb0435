/*
 * Fragment whose layout offers two buttons: one swaps a new FirstFragment into the container view
 * through a fragment transaction, and the other finishes the hosting activity. Both listeners are
 * attached while the view is built in onCreateView, so they act on whatever fragment manager and
 * activity the fragment has at click time.
 */
package com.baidu.mobstat.demo.supportv4fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.mobstat.StatFragment;
import com.baidu.mobstat.demo.R;

public class SecondFragment extends StatFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second, container, false);
        Button bt_second_fragment = (Button) view.findViewById(R.id.bt_second);
        bt_second_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                FirstFragment fragment = new FirstFragment();
                // replace removes any fragment currently in R.id.container before adding the new
                // one; commit only schedules the change, which runs later on the main thread.
                transaction.replace(R.id.container, fragment);
                transaction.commit();
            }
        });

        Button bt_onPageDialog_second_fragment = (Button) view.findViewById(R.id.bt_onPageDialog);
        bt_onPageDialog_second_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        return view;
    }
}

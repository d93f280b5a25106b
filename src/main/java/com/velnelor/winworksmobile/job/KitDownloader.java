/*
 * Expands kit parts in a parts list into their component parts. setKitDownloader stores the list
 * and calls run, which collects the parts whose condition is "K". If any are found, run starts a
 * PartDownloader for the first kit's part number, with this object as its delegate. When that
 * download finishes, each component quantity is scaled by the kit quantity, the components are
 * added, the kit entry is removed and observers are notified so they can read getParts. The
 * observer must be a WOTaskDetailFragment, because run and commFailed cast it to that type.
 */
package com.velnelor.winworksmobile.job;


import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.job.Part;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import androidx.appcompat.app.AlertDialog;

public class KitDownloader extends Observable implements IHttpsCommDelegate {

    private final Observer observer;

    /**
     * Kits found by checkPartsForKit, in list order. _kitIndex selects the one being expanded.
     */
    private ArrayList<Part> _kitsList;
    private List<Part> _partsList;
    private PartDownloader _partDownloader;
    private int _kitIndex;
    private List<Part> _tmpPartsList;

    public KitDownloader(Observer observer) {
        this.observer = observer;
        addObserver(observer);
    }

    /**
     * The condition is matched ignoring case, so "k" also marks a kit.
     */
    private void checkPartsForKit() {
        for(int i = 0; i < _partsList.size(); i++) {
            Part tmpPart = _partsList.get(i);
            if(tmpPart.partCondition.equalsIgnoreCase("K"))
                _kitsList.add(tmpPart);
        }
    }

    /**
     * Cancels any download still running, so only one kit lookup is in flight. The kit is located
     * in the parts list with indexOf, which relies on Part.equals.
     */
    private void getPartsForKit(int kitIndex) {
        if (_partDownloader != null)
            _partDownloader.cancel(true);
        _kitIndex = kitIndex;
        int partIndex = _partsList.indexOf(_kitsList.get(kitIndex));
        _partDownloader = new PartDownloader(this);
        _partDownloader.lookupPartByKit(_partsList.get(partIndex).partNumber);
    }

    private void getPartsForKitReceiver() {
        // scale each kit component by the quantity of the kit itself
        for(int i = 0; i < _partDownloader.parts.size(); i++) {
            // Example: a kit of quantity 2 with a component of quantity 3 yields 6 of that
            // component.
            _partDownloader.parts.get(i).qty = _partDownloader.parts.get(i).qty.multiply(_kitsList.get(_kitIndex).qty);
        }
        // _tmpPartsList starts as the same list object as _partsList, so these additions and the
        // removal below change the list the caller passed in.
        _tmpPartsList.addAll(_partDownloader.parts);
        removeKit();
        _partsList = _tmpPartsList;
        _partDownloader.cancel(true);
        _partDownloader = null;
        // setChanged must come before notifyObservers, or Observable sends nothing.
        setChanged();
        notifyObservers();
    }

    private void removeKit() {
        // only the kit just expanded: further kits are expanded by the next run
        _tmpPartsList.remove(_kitsList.get(_kitIndex));
    }

    /**
     * Shows a network-failure dialog on the observer fragment's activity. The kit entry stays in
     * the list.
     */
    public void commFailed(HttpsAsyncComm comm, String error) {
        AlertDialog.Builder b = new AlertDialog.Builder(((WOTaskDetailFragment)observer).getActivity(), 0);
        b.setTitle(((WOTaskDetailFragment)observer).getActivity().getString(R.string.networkFailed));
        b.setMessage(((WOTaskDetailFragment)observer).getActivity().getString(R.string.error) + ' ' + error);
        b.setPositiveButton(android.R.string.yes, null);
        b.setIcon(2131230912);
        b.show();
    }

    public void finishedComm(HttpsAsyncComm comm) {
        getPartsForKitReceiver();
    }

    public List<Part> getParts() { return _partsList; }

    public void run() {
        checkPartsForKit();
        ((WOTaskDetailFragment)observer).multKit = (_kitsList.size() > 1);
        if (_kitsList.size() < 1) return;
        getPartsForKit(0);
    }

    /**
     * Must be called before run or getParts. It also starts a fresh kit list, so kits from an
     * earlier call are dropped.
     */
    public void setKitDownloader(List<Part> parts) {
        _partsList = parts;
        _tmpPartsList = parts;
        _kitsList = new ArrayList<>();
        run();
    }
}

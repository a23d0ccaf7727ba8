/*
 * Gathers device contacts into a list of Contact2 entries sorted by name. handleResult starts a
 * thread that calls the synchronized getContacts. On newer platforms, getContacts reads SIM
 * entries and then phone-book entries into simContacts, skipping numbers already seen, sorts them
 * case-insensitively by name and copies them into contacts. Older platforms read the legacy People
 * table instead. simContacts serves as both the duplicate index and the reload guard, and contacts
 * is the list handed back.
 */
package vn.quaririx.iwin;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.util.Log;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Comparator;

import vn.me.a.screen.ActionCallback;
import vn.me.a.platform.Contact2;
import vn.me.a.platform.ResultCallback;

public class ContactLoader implements ResultCallback
{
    /**
     * Working list for every source, not only the SIM; isDuplicate searches it, and a non-empty
     * list makes collectContacts skip reloading.
     */
    private Array<Contact2> simContacts;
    private static final ContactComparator comparator;
    /**
     * Result list returned by getContacts; it is package-visible so other classes in the package
     * can read it.
     */
    ArrayList<Contact2> contacts;
    Activity activity;

    public ContactLoader(final Activity activity) {
        this.simContacts = new Array<Contact2>();
        this.contacts = new ArrayList<Contact2>();
        this.activity = activity;
    }

    @Override
    public void handleResult(ActionCallback callback) {
        // Each call starts a new thread; because getContacts is synchronized, concurrent loads run
        // one after another instead of interleaving.
        new Thread(new ContactLoadRunnable(this, callback)).start();
    }

    @Override
    public boolean isReady() {
        // Always true, because loading happens on demand in handleResult.
        return true;
    }

    final synchronized ArrayList<Contact2> getContacts() {
        // ContactsContract exists only from ECLAIR on, so earlier versions use the old
        // Contacts.People provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            this.collectContacts();
        }
        else {
            this.readOldContacts();
        }
        // Returns the shared list itself rather than a copy.
        return this.contacts;
    }

    private void collectContacts() {
        // Once anything has been loaded, later calls return without reading again, so contacts is
        // not filled twice; if both sources yield nothing, every call reads them again.
        if (this.simContacts.size != 0) {
            return;
        }
        // SIM entries are read first, so when a number appears on both the SIM and the phone, the
        // SIM entry is the one kept.
        this.readSimContacts();
        this.readPhoneContacts();
        if (this.simContacts.size > 0) {
            // Sorting needs a non-null name on every contact, because the comparator calls
            // compareToIgnoreCase on it.
            this.simContacts.sort(ContactLoader.comparator);
        }
        for (final Contact2 contact : this.simContacts) {
            if (contact != null) {
                this.contacts.add(contact);
            }
        }
    }

    private void readSimContacts() {
        Cursor query = null;
        try {
            // Queries the SIM phone-book provider; if the query fails, the catch below logs it and
            // simContacts is left as it was.
            final Uri simUri = Uri.parse("content://icc/adn");
            query = this.activity.getContentResolver().query(simUri, (String[])null, (String)null, (String[])null, (String)null);
            // A null cursor throws here and is handled by the catch like any other failure.
            Log.i("SimContact", "total: " + query.getCount());
            while (query.moveToNext()) {
                final Contact2 contact = new Contact2();
                final String name = query.getString(query.getColumnIndex("name"));
                String number = query.getString(query.getColumnIndex("number"));
                // Strips every non-digit, so "+84 912-345" becomes "84912345"; phone-book numbers
                // are stored unchanged, so the same number in a different format is not treated as
                // a duplicate. A null number throws here, which ends the whole SIM read in the
                // catch.
                number = number.replaceAll("\\D", "");
                number = number.replaceAll("&", "");
                contact.setName(name.replace("|", ""));
                contact.addPhone(number);
                // An entry whose number is already in simContacts is dropped entirely, name
                // included.
                if (!this.isDuplicate(number)) {
                    this.simContacts.add(contact);
                }
            }
        }
        catch (final Exception ex) {
            Log.e("getAllContactsInSim", new StringBuilder().append(ex.toString()).append(ex.getMessage()).toString());
        }
        finally {
            if (query != null) {
                query.close();
            }
        }
    }

    private void readPhoneContacts() {
        Cursor query = null;
        try {
            final ContentResolver contentResolver = this.activity.getContentResolver();
            query = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, (String[])null, (String)null, (String[])null, (String)null);
            Log.i("PhoneContact", "total: " + query.getCount());
            if (query.getCount() > 0) {
                while (query.moveToNext()) {
                    final Contact2 contact = new Contact2();
                    final String contactId = query.getString(query.getColumnIndex("_id"));
                    contact.setName(query.getString(query.getColumnIndex("display_name")));
                    // has_phone_number is read as text and parsed; a non-numeric value throws and
                    // ends the read through the catch.
                    if (Integer.parseInt(query.getString(query.getColumnIndex("has_phone_number"))) > 0) {
                        // Fetches every phone row of this contact, matched on its _id through the
                        // selection argument.
                        final Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, (String[])null, "contact_id = ?", new String[] { contactId }, (String)null);
                        try {
                            while (phoneCursor.moveToNext()) {
                                // data1 holds the number on phone rows; it is kept as stored,
                                // without the digit-only cleanup used for SIM entries.
                                final String number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                                // Checks only contacts already added, not earlier numbers of this
                                // same contact, because the contact joins simContacts only after
                                // the loop.
                                if (!this.isDuplicate(number)) {
                                    contact.addPhone(number);
                                }
                            }
                        }
                        finally {
                            phoneCursor.close();
                        }
                    }
                    // A contact whose numbers were all duplicates ends up with no phones and is
                    // dropped.
                    if (contact.getPhones() != null && contact.getPhones().size() > 0) {
                        this.simContacts.add(contact);
                    }
                }
            }
        }
        catch (Exception ex) {
            Log.e("getAllContactsInPhone", new StringBuilder().append(ex.toString()).append(ex.getMessage()).toString());
        }
        finally {
            if (query != null) {
                query.close();
            }
        }
    }

    // A null number counts as a duplicate so that it is skipped.
    private boolean isDuplicate(final String number) {
        if (number != null) {
            for (final Contact2 contact : this.simContacts) {
                if (contact != null && contact.getPhones() != null && contact.getPhones().size() > 0 && contact.getPhones().contains(number)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private void readOldContacts() {
        final String[] columns = { "_id", "name", "number", "primary_email" };
        // Requests four columns sorted by name, but only name and number are read, and the list is
        // sorted again below with the case-insensitive comparator.
        final Cursor query = this.activity.getContentResolver().query(Contacts.People.CONTENT_URI, columns, (String)null, (String[])null, "name");
        Log.i("Contacts old API", "total: " + query.getCount());
        while (query.moveToNext()) {
            final Contact2 contact = new Contact2();
            final String name = query.getString(query.getColumnIndex(columns[1]));
            final String number = query.getString(query.getColumnIndex(columns[2]));
            contact.setName(name);
            contact.addPhone(number);
            // A null number makes isDuplicate return true, so such entries never reach
            // simContacts.
            if (!this.isDuplicate(number)) {
                this.simContacts.add(contact);
            }
        }
        query.close();
        this.simContacts.sort(ContactLoader.comparator);
        for (final Contact2 contact : this.simContacts) {
            if (contact != null) {
                this.contacts.add(contact);
            }
        }
    }

    static {
        comparator = new ContactComparator();
    }

    private static class ContactComparator implements Comparator<Contact2>
    {
        @Override
        public int compare(final Contact2 first, final Contact2 second) {
            return this.compareByName(first, second);
        }

        public int compareByName(final Contact2 first, final Contact2 second) {
            // Ignores case, so "bob" sorts before "Carl" even though a plain compareTo puts "Carl"
            // first.
            return first.getName().compareToIgnoreCase(second.getName());
        }
    }
}

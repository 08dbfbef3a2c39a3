/*
 * Shows the user's contact details as a list. It first draws them at once from the user held in
 * UserSingleton, then again when a fresh user arrives from the user service, with a new adapter
 * each time. contactEntries turns a User into rows and skips empty fields; ContactsAdapter draws
 * each row with its label, value and a verified note. The binding lives only between onCreateView
 * and onDestroyView, so every use goes through a null check.
 */
package gr.dorvovik.id.sdk.ui.component.user

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.UserSingleton
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.databinding.FragmentEmailsAndPhonesBinding
import gr.dorvovik.id.sdk.databinding.SdkRowAddEmailOrPhoneEntryBinding

/**
 * Second page of the user details: the signed-in user's emails and phone numbers, the
 * registration ones and the recovery ones, each with whether it is verified.
 */
class EmailsAndPhonesFragment : Fragment() {

    /**
     * Null outside the view's lifetime, so a reply that arrives after onDestroyView finds it null
     * and does nothing.
     */
    private var binding: FragmentEmailsAndPhonesBinding? = null

    /**
     * One row: the string resource of the label, the shown value, and whether the verified note is
     * shown.
     */
    private class ContactEntry(val labelId: Int, val value: String, val verified: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEmailsAndPhonesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.contactsRecycler?.layoutManager = LinearLayoutManager(context)
        binding?.contactsRecycler?.adapter = ContactsAdapter(contactEntries(UserSingleton.getInstance().user))
        // then the details as the server has them now: a change saved on the details tab shows here
        ServiceProvider.getInstance(requireContext()).userService().getUser(true, object : RequestCallback<User> {
            override fun onSuccess(user: User?) {
                // Posted to the main thread so the view changes there whichever thread the
                // callback runs on; a null user gives an empty list.
                Handler(Looper.getMainLooper()).post { binding?.contactsRecycler?.adapter = ContactsAdapter(contactEntries(user)) }
            }

            override fun onError(error: RequestFailedException) {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only the details the user has are listed; the recovery data counts as verified when the
     * account says so.
     */
    private fun contactEntries(user: User?): List<ContactEntry> {
        // No user gives no rows, so the list is empty rather than failing.
        user ?: return emptyList()
        val entries = ArrayList<ContactEntry>()
        // The registration email and mobile are always marked verified. Both recovery entries
        // share the one isVerifiedRecData flag, so they show as verified or not together.
        if (StringUtils.isNotEmpty(user.email)) entries.add(ContactEntry(R.string.sdk_contact_email, user.email, true))
        if (StringUtils.isNotEmpty(user.mobileNumber)) entries.add(ContactEntry(R.string.sdk_contact_mobile, user.mobileNumber, true))
        if (StringUtils.isNotEmpty(user.recoverEmail)) {
            entries.add(ContactEntry(R.string.sdk_contact_recovery_email, user.recoverEmail, user.isVerifiedRecData))
        }
        if (StringUtils.isNotEmpty(user.recoverPhone)) {
            entries.add(ContactEntry(R.string.sdk_contact_recovery_phone, user.recoverPhone, user.isVerifiedRecData))
        }
        return entries
    }

    private class ContactsAdapter(private val entries: List<ContactEntry>) :
        RecyclerView.Adapter<ContactsAdapter.Holder>() {

        class Holder(val row: SdkRowAddEmailOrPhoneEntryBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(SdkRowAddEmailOrPhoneEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = entries.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entry = entries[position]
            holder.row.label.setText(entry.labelId)
            holder.row.value.text = entry.value
            holder.row.verifiedInfo.setText(R.string.sdk_contact_verified)
            holder.row.verifiedInfo.visibility = if (entry.verified) View.VISIBLE else View.GONE
            // The rows here are read-only, so the delete button of the row layout is always
            // hidden.
            holder.row.delete.visibility = View.GONE
            // Only the last row loses its separator: with three entries, positions 0 and 1 show it
            // and position 2 hides it.
            holder.row.separator.visibility = if (position == entries.size - 1) View.GONE else View.VISIBLE
        }
    }
}

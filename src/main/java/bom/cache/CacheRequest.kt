package bom.cache

import android.os.Parcel
import android.os.Parcelable
import app.issue.refs.ValidIssueReference
import cache.CacheStatus

/** The answer of the BOM cache for one issue. */
sealed class CacheRequest {
    /** The issue cannot be opened as is; [status] says why. */
    class Prompt(@JvmField val uri: IssueUrl, @JvmField val status: CacheStatus) : CacheRequest()

    /** The issue document is cached at [path]; its assets can be transferred and the reader opened. */
    class Bom(@JvmField val path: BomCachePath, @JvmField val issue: ValidIssueReference) : CacheRequest(), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(path.value)
            dest.writeString(issue.url.value)
        }

        override fun equals(other: Any?) = other is Bom && other.path == path && other.issue.url == issue.url

        override fun hashCode() = path.hashCode() * 31 + issue.url.hashCode()

        override fun toString() = "Bom(path=$path, issue=${issue.url})"

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Bom> {
                override fun createFromParcel(source: Parcel) =
                    Bom(BomCachePath(source.readString()!!), ValidIssueReference(IssueUrl(source.readString()!!)))

                override fun newArray(size: Int) = arrayOfNulls<Bom>(size)
            }
        }
    }

    /** A BOM just loaded and stored. */
    class Loaded(@JvmField val bom: ParsedBom, @JvmField val request: BomSource) : CacheRequest()
}

package alnera.ru.ctv.Adapters

import android.content.Context
import android.widget.ArrayAdapter

/** The region names of the region spinner, shown with the given row layout. */
class UserRegionAdapter(context: Context, resource: Int, regions: Array<String?>) :
    ArrayAdapter<String?>(context, resource, regions)

package alnera.ru.storage.models.vod

/** The VOD config's parts, stored together by VodConfigDao.insertConfig. */
data class VodConfigEntity(
    val services: List<ServiceEntity>,
    val filters: List<FilterEntity>,
    val collections: List<CollectionsEntity>,
    val categories: List<VodCategoryEntity>,
    val genres: List<GenresEntity>,
    val countryFilters: List<CountryFiltersEntity>,
    val yearFilters: List<YearFiltersEntity>,
    val memberTypes: List<MemberTypeEntity>
)

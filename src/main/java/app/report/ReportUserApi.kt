package app.report

/** The report API (ReportApi) under the name that the API factories give it. */
typealias ReportUserApi = ReportApi
